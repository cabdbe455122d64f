/*
 * Lets JXPath read and write IData as a dynamic object whose keys are its property names, and
 * IDataCodable through its getIData() view. Each method resolves the target through getIData,
 * opens a fresh cursor, does one key scan, lookup or write, and destroys the cursor before
 * returning, so no cursor state is kept between calls.
 */
package com.wm.ps.jxpath;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataUtil;
import com.wm.util.coder.IDataCodable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jxpath.DynamicPropertyHandler;

/**
 * A JXPath property handler for IData objects.
 * <p>
 * This class will handle correct processing of IData objects by the JXPath processor.
 */
//#-----------------------------------------------------------------------
public class IDataJXPathPropertyHandler implements DynamicPropertyHandler {
//#-----------------------------------------------------------------------

//#-----------------------------------------------------------
    public String [] getPropertyNames(Object object) {
        IData idata = getIData(object);
        IDataCursor cursor = idata.getCursor();
        List list = new ArrayList();
        // first() returns false on an empty IData, so the loop is skipped and an empty array
        // results; duplicate keys are each listed, so keys a, b, a give {a, b, a}.
        if (cursor.first()) {
            do {
                list.add(cursor.getKey());
            } while (cursor.next());
        }
        cursor.destroy();
        return((String [])list.toArray(new String [list.size()]));
    }
//#----------------------------------------------------------------

//#-----------------------------------------------------------
    public Object getProperty(Object object, String propertyName) {
        IData idata = getIData(object);
        IDataCursor cursor = idata.getCursor();
        // Gives the value of the first matching key, or null when the key is absent.
        Object value = IDataUtil.get(cursor, propertyName);
        cursor.destroy();
        return(value);
    }
//#----------------------------------------------------------------

//#-----------------------------------------------------------
    public void setProperty(Object object, String propertyName, Object value) {
        IData idata = getIData(object);
        IDataCursor cursor = idata.getCursor();
        IDataUtil.put(cursor, propertyName, value);
        cursor.destroy();
    }
//#----------------------------------------------------------------

//#-----------------------------------------------------------
    protected IData getIData(Object object) {
        if (object instanceof IData) {
            return (IData)object;
        }
        else if (object instanceof IDataCodable) {
            return ((IDataCodable)object).getIData();
        }
        // Null and every other type fail here, with the class name in the message, or null when
        // object is null.
        throw new IllegalArgumentException( MessageFormat.format(JXPathMessages.objectNotInstanceOfIData,
            new String [] {(object == null ? null : object.getClass().getName())}));
    }
//#----------------------------------------------------------------
}
//#----------------------------------------------------------------
