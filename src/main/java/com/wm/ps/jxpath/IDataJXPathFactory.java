/*
 * Supplies JXPath with missing intermediate nodes when a path is being created. For an IData
 * parent, it stores a new empty IData under the requested name and returns true. Any other parent
 * returns false and the node is not created.
 */
package com.wm.ps.jxpath;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;

import org.apache.commons.jxpath.AbstractFactory;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.Pointer;

/**
 * Creates missing IData children when JXPath needs a new node.
 */
//#------------------------------------------------
public class IDataJXPathFactory extends AbstractFactory {
//#------------------------------------------------

//#------------------------------------------------------------
    public boolean createObject(JXPathContext context, Pointer pointer, Object parent, String name, int index) {
        if ((parent instanceof IData) == false) {
            return( false );
        }

        IData idata = (IData) parent;
        IDataCursor cursor = idata.getCursor();
        IDataUtil.put(cursor, name, IDataFactory.create());
        // Release the cursor once the put is done, because it is opened fresh for each call.
        cursor.destroy();
        return( true );
    }
}
//#----------------------------------------------------------------
