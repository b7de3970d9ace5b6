#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has put every AAR of the build into target/aar/.
#  1. each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes,
#     which is on javac's and Surefire's class path;
#  2. aapt compiles src/main/res + every AAR's res into target/resources.ap_
#     and writes R.java for the app and for each library that has resources;
#  3. Robolectric finds that apk through com/android/tools/test_config.properties.
set -eu
cd "$(dirname "$0")"
APP_PKG=com.oblelio.women.periodtrackor
NO_R=androidx.cardview           # ':'-separated; their R.java is hand-written in src/main/java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target

rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

set -- -S src/main/res           # aapt arguments; the first -S wins on conflicts
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
pkgs=""
for aar in "$T"/aar/*.aar; do
  x="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$x/assets" ]; then set -- "$@" -A "$x/assets"; fi
  [ -n "$(ls -A "$x/res" 2>/dev/null)" ] || continue     # no resources: no R class
  # aapt 1 rejects three things that aapt2-era AARs contain:
  #   <id name="x"/>                                  -> <item type="id" name="x"/>
  #   <attr format=".." name="android:x"/> in a declare-styleable -> drop format
  #   "@id/x" before the "@+id/x" that defines it     -> "@+id/x"
  find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
    -e 's|<attr name="android:\([^"]*\)" format="[^"]*"|<attr name="android:\1"|g' {} +
  find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  set -- "$@" -S "$x/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  case ":$NO_R:" in *":$pkg:"*) ;; *) pkgs="$pkgs${pkgs:+:}$pkg" ;; esac
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "$@" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
EOF
