// Stand-in for Conviva 2.x ConvivaException (not served).
package com.conviva.api;

public class ConvivaException extends Exception {
}
