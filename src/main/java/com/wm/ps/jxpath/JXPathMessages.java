package com.wm.ps.jxpath;

/**
 * Message patterns used by the IData JXPath classes.
 */
//#-----------------------------------------------
public class JXPathMessages {
//#-----------------------------------------------

    /** {0} is the class name of the refused object, or null. */
    public static final String objectNotInstanceOfIData = "Object of class {0} is neither an IData nor an IDataCodable";
}
//#----------------------------------------------------------------
