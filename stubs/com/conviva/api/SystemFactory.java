// Stand-in for Conviva 2.x SystemFactory (not served): plain.
package com.conviva.api;

import com.conviva.api.system.SystemInterface;

public class SystemFactory {
    public SystemFactory(SystemInterface systemInterface, SystemSettings settings) {
    }
}
