// Stand-in for the ironSource mediation SDK (com.ironsource), which no registry serves: only what this app calls.
package com.ironsource.mediationsdk.adunit.b;

/** Listener of one network instance's load/show results (obfuscated name kept). */
public interface c {
}
