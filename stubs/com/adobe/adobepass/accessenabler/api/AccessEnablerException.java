// Stand-in for the Adobe Pass AccessEnabler SDK's AccessEnablerException (not served).
package com.adobe.adobepass.accessenabler.api;

public class AccessEnablerException extends Exception {
}
