package com.startapp.networkTest.utils.a;

/**
 * A time split into calendar fields: a year, b month (1 to 12), c day of month, d hour (0 to 23),
 * e minute, f second, g millisecond.
 */
public class a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
