/*
 * Stand-in for the Vungle ad SDK's play settings; the project plays with the defaults.
 */
package com.vungle.warren;

public class AdConfig {
}
