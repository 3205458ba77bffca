// Adjust stand-in.
package com.adjust.sdk;

public enum LogLevel { VERBOSE }
