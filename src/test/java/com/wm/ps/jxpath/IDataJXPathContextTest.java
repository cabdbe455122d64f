/*
 * Tests how JXPath walks IData documents through IDataJXPathContext, and tests the property
 * handler that it uses. Shared helpers build documents from key/value pairs. order() builds a
 * document that holds an IData array and a String array, so that paths can index into them and
 * filter them. The tests cover reading, iterating and key order, setting values, creating paths,
 * IDataCodable wrapping, variables from a parent context, refusal of other objects, and the output
 * of main checked against a service call.
 */
package com.wm.ps.jxpath;

import static org.junit.Assert.*;

import com.wm.app.b2b.client.Context;
import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.util.coder.IDataCodable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.junit.Test;

public class IDataJXPathContextTest {

    private static IData doc(Object [][] pairs) {
        return( IDataFactory.create(pairs) );
    }

    /**
     * One handler serves every test. get reads a key through this handler without a JXPath
     * context, so those assertions do not depend on path parsing.
     */
    private static final IDataJXPathPropertyHandler handler = new IDataJXPathPropertyHandler();

    private static Object get(IData idata, String key) {
        return( handler.getProperty(idata, key) );
    }

    /**
     * A new document is built on each call, so a test that sets values never sees changes made by
     * another test.
     */
    private static IData order() {
        IData pen = doc(new Object [][] {{"name", "pen"}, {"price", "2"}});
        IData ink = doc(new Object [][] {{"name", "ink"}, {"price", "5"}});
        return( doc(new Object [][] {
            {"id", "A1"},
            {"items", new IData [] {pen, ink}},
            {"tags", new String [] {"new", "paid"}}
        }) );
    }

    @Test
    public void readsByPath() {
        JXPathContext context = IDataJXPathContext.newContext(doc(new Object [][] {{"order", order()}}));
        assertEquals("A1", context.getValue("order/id"));
        // JXPath counts from 1, so items[2] selects ink, the second array element.
        assertEquals("ink", context.getValue("order/items[2]/name"));
        assertEquals("5", context.getValue("order/items[name='ink']/price"));
        assertEquals("paid", context.getValue("order/tags[2]"));
        assertNull(context.getValue("order/missing"));
    }

    @Test
    public void listsValuesAndKeysInOrder() {
        IData order = doc(new Object [][] {{"a", "1"}, {"b", "2"}, {"c", "3"}});
        List values = new ArrayList();
        for (Iterator it = IDataJXPathContext.newContext(doc(new Object [][] {{"order", order}})).iterate("order/*"); it.hasNext();) {
            values.add(it.next());
        }
        assertEquals("[1, 2, 3]", values.toString());

        // Key b appears twice. getPropertyNames must return all three keys in document order,
        // duplicates included, and must return an empty array for an empty document.
        IData twice = doc(new Object [][] {{"b", "1"}, {"a", "2"}, {"b", "3"}});
        assertArrayEquals(new String [] {"b", "a", "b"}, handler.getPropertyNames(twice));
        assertEquals(0, handler.getPropertyNames(IDataFactory.create()).length);
    }

    @Test
    public void setsExistingAndNewKeys() {
        IData order = order();
        JXPathContext context = IDataJXPathContext.newContext(order);
        context.setValue("id", "B2");
        // The key note is not in order, so this setValue call must add a new key rather than fail.
        context.setValue("note", "rush");
        assertEquals("B2", get(order, "id"));
        assertEquals("rush", get(order, "note"));
    }

    @Test
    public void createsMissingIDataNodesOnly() {
        JXPathContext context = IDataJXPathContext.newContext();
        // The steps a and b are missing, so each is expected to be created as a new IData, and c
        // holds x at the end.
        context.createPathAndSetValue("a/b/c", "x");
        IData a = (IData)get((IData)context.getContextBean(), "a");
        assertEquals("x", get((IData)get(a, "b"), "c"));

        try {
            // Here the root is a HashMap, and creating a under it must throw JXPathException, so
            // new children are created only under IData parents.
            IDataJXPathContext.newContext(new HashMap()).createPathAndSetValue("a/b", "x");
            fail("a HashMap parent gained a child");
        }
        catch (JXPathException expected) {
        }
    }

    static class Codable implements IDataCodable {
        IData idata = doc(new Object [][] {{"id", "C3"}});

        public IData getIData() {
            return( idata );
        }
    }

    @Test
    public void walksIDataCodable() {
        Codable codable = new Codable();
        assertEquals("C3", IDataJXPathContext.newContext(codable).getValue("id"));
        JXPathContext context = IDataJXPathContext.newContext(doc(new Object [][] {{"codable", codable}}));
        assertEquals("C3", context.getValue("codable/id"));
        // The write goes through getIData, so it changes the Codable's own document.
        context.setValue("codable/id", "D4");
        assertEquals("D4", get(codable.idata, "id"));
    }

    @Test
    public void usesVariablesOfParentContext() {
        JXPathContext parent = JXPathContext.newContext(null);
        parent.getVariables().declareVariable("wanted", "pen");
        // The child context is built with the parent context, so $wanted resolves to pen from the
        // parent's variables.
        JXPathContext child = IDataJXPathContext.newContext(parent, order());
        assertEquals("2", child.getValue("items[name=$wanted]/price"));
    }

    @Test
    public void refusesOtherObjects() {
        // Each refused value is paired with the text that its message must contain. A null value
        // must be reported as "null", which fills {0} in JXPathMessages.
        Object [] refused = {"text", null};
        String [] named = {"java.lang.String", "null"};
        for (int i = 0; i < refused.length; i++) {
            try {
                handler.getProperty(refused[i], "id");
                fail("took " + named[i]);
            }
            catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().indexOf(named[i]) >= 0);
            }
        }
    }

    @Test
    public void mainPrintsTypeIDOfUnknown() throws Exception {
        Context server = new Context();
        server.connect("localhost", 5555, "Administrator", "<password>");
        // main must print the TypeID of the document type named Unknown, as returned by
        // wm.tn.doctype:view.
        IData type = (IData)get(server.invoke("wm.tn.doctype", "view", doc(new Object [][] {{"typeName", "Unknown"}})), "type");

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is replaced by a buffer to capture what main prints. It is put back in
        // finally, so later output goes to the console again.
        System.setOut(new PrintStream(printed, true));
        try {
            IDataJXPathContext.main(new String [0]);
        }
        finally {
            System.setOut(out);
        }
        assertEquals(get(type, "TypeID"), printed.toString().trim());
    }
}
