// Stand-in for the Play billing helper's purchase record; the stand-in billing never makes one.
package com.pack.util;

public class Purchase {
}
