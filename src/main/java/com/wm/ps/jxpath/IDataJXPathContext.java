package com.wm.ps.jxpath;

import com.wm.app.b2b.client.Context;
import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.util.coder.IDataCodable;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathIntrospector;
import org.apache.commons.jxpath.Pointer;
import org.apache.commons.jxpath.ri.JXPathContextReferenceImpl;

/**
 * This class will handle correct processing of IData objects by the JXPath processor.
 */
//#NOTES:
//# to use, call one of the newContext() methods.
//#-----------------------------------------------
public class IDataJXPathContext extends JXPathContextReferenceImpl {
//#-----------------------------------------------

    static {
        /** Register the IData JXPath property handler */
        JXPathIntrospector.registerDynamicClass(IData.class, IDataJXPathPropertyHandler.class);
        // Registering IDataCodable as well lets JXPath walk objects that expose their data through
        // getIData(), using the same handler. This static block runs once, when the class is first
        // loaded, so both registrations are in place before any context from this class evaluates
        // a path.
        JXPathIntrospector.registerDynamicClass(IDataCodable.class, IDataJXPathPropertyHandler.class);
    }

/** Create instance of IDataJXPathContext */
//#-------------------------------------------------
    public IDataJXPathContext(JXPathContext parentContext, Object contextBean) {
        super(parentContext, contextBean);
    }
//#-------------------------------------------------

/** Create instance of IDataJXPathContext */
//#-------------------------------------------------
    public IDataJXPathContext(JXPathContext parentContext, Object contextBean, Pointer contextPointer) {
        super(parentContext, contextBean, contextPointer);
    }
//#-------------------------------------------------

/**
 * Static class method for getting a new JXPath context for IData objects.
 * @return a new JXPathContext, ready for IData objects.
 */
//#------------------------------------------------------------
    public static JXPathContext newContext() {
        // The cast picks the JXPathContext overload. A bare null would be ambiguous between
        // newContext(JXPathContext) and newContext(Object).
        return newContext((JXPathContext)null);
    }
//#-------------------------------------------------

/**
 * Static class method for getting a new JXPath context for IData objects.
 * @return a new JXPathContext, ready for IData objects.
 */
//#------------------------------------------------------------
    public static JXPathContext newContext(JXPathContext parentContext) {
        // With no bean given, the root is a new empty IData, so paths can be built from scratch.
        return newContext(parentContext, IDataFactory.create());
    }
//#-------------------------------------------------

/**
 * Static class method for getting a new JXPath context for IData objects.
 * @return a new JXPathContext, ready for IData objects.
 */
//#------------------------------------------------------------
    public static JXPathContext newContext(Object contextBean) {
        // A null parent means this context inherits no variables or functions.
        return newContext(null, contextBean);
    }
//#-------------------------------------------------

/**
 * Static class method for getting a new JXPath context for IData objects.
 * @return a new JXPathContext, ready for IData objects.
 */
//#------------------------------------------------------------
    public static JXPathContext newContext(JXPathContext parentContext, Object contextBean) {
        IDataJXPathContext jxContext = new IDataJXPathContext(parentContext, contextBean);
        // Without this factory, createPath and createPathAndSetValue cannot build missing
        // intermediate IData nodes and fail on absent keys.
        jxContext.setFactory(new IDataJXPathFactory());
        
        return jxContext;
    }
//#--------------------------------------------------------

    public static void main(String args[]) throws Exception {
        Context c = new Context();
        c.connect("localhost", 5555, "Administrator", "<password>");
        IData in = IDataFactory.create(new Object [][] {
            {"typeName", "Unknown"}
        });
        IData output = c.invoke("wm.tn.doctype", "view", in);

        // "type/TypeID" reads the value of key "TypeID" inside the IData stored under key "type"
        // in the service output.
        JXPathContext jxContext = newContext(output);
        Object value = jxContext.getValue("type/TypeID");
        System.out.println(value);
    }
}
