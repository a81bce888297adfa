/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torderex.sharedcode.ui.video;

public class SlidingLayoutTransition {
}
