// Stand-in for the ironSource Mediation SDK (not served by any reachable registry): only the members this app calls.
package com.ironsource.mediationsdk.model;

public class Placement {
}
