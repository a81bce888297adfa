// Stand-in for Conviva 2.x SystemSettings (not served): the fields the project sets.
package com.conviva.api;

public class SystemSettings {

    public enum LogLevel { NONE }

    public LogLevel logLevel;
    public boolean allowUncaughtExceptions;
}
