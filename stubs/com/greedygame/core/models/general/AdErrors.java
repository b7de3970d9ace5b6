// Stand-in for the GreedyGame SDK (not served by any reachable registry): only the members this app calls.
package com.greedygame.core.models.general;

public enum AdErrors { NO_FILL, INTERNAL_ERROR }
