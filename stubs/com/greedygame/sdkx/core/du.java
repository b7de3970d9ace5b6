// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.sdkx.core;

// Crash-report value (the SDK's own obfuscated name); a() gives the value put into the JSON.
public class du {
    private final Object value;

    public du(Object value) { this.value = value; }

    public Object a() { return value; }
}
