/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.torderex.sharedcode;

		public class DataBindingTriggerClass{}
