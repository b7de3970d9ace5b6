// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.sdkx.core;

import com.greedygame.core.reporting.crash.d;

import java.util.HashMap;

// Crash report (the SDK's own obfuscated name): a map from key d to value du.
public class dt extends HashMap<d, du> {
}
