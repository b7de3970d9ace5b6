// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.reporting.crash;

// Crash-report key (the SDK's own obfuscated name); toString() gives its name.
public class d {
    private final String name;

    public d(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
