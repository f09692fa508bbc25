package com.belnevo.chartfx.desktop.dataproviders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * The ListProvider is a simple wrapper for agregating data in the raw objects
 * (collections, arrays...) You can aggregate each element or passed list (like
 * 'Price' field in the following example) or add each list on its own (like
 * fields 'Country' and 'Year')</p>
 *
 * <center>
 * <table border="1">
 * <tr bgcolor="#CCCCFF">
 * <th> Country </th>
 * <th> Price </th>
 * <th> Year </th>
 * </tr>
 * <tr bgcolor="#EEEEEE">
 * <td> USA </td>
 * <td> 1000 </td>
 * <td> 2001 </td>
 * </tr>
 * <tr bgcolor="#FFFFFF">
 * <td> Japan </td>
 * <td> 2000 </td>
 * <td> 2002 </td>
 * </tr>
 * <tr bgcolor="#EEEEEE">
 * <td> Germany </td>
 * <td> 4000 </td>
 * <td> 2003 </td>
 * </tr>
 * <tr bgcolor="#FFFFFF">
 * <td> Russia </td>
 * <td> 8000 </td>
 * <td> 2004 </td>
 * </tr>
 * </table>
 * </center>
 */
public final class ListProvider implements IDataSource {

    /**
     * All data lives in this inner object. setList replaces it, so earlier unwrapped references
     * keep the old data.
     */
    private _ListProvider provider;

    protected static ListProvider wrap(_ListProvider wrapper) {
        return new ListProvider(wrapper);
    }

    private ListProvider(_ListProvider wrapper) {
        provider = wrapper;
    }

    /**
     * Initializes a new instance of the ListProvider class with empty list of
     * data provider.
     */
    public ListProvider() {
        provider = new _ListProvider();
    }

    /**
     * Initializes a new instance of the ListProvider class with one Object.
     */
    public ListProvider(Object obj) {
        provider = new _ListProvider();
        // Arrays.asList with a single Object argument gives a one-element list, even when obj is
        // an array. One field, "Field1", is added.
        ArrayList<Object> lst = new ArrayList<Object>(Arrays.asList(obj));

        for(Object each : lst) {
            provider.add("Field" + String.valueOf(++fieldIndex), each);
        }
    }

    /**
     * Initializes a new instance of the ListProvider class with one List of
     * data.
     */
    public ListProvider(List<Object> list) {
        provider = new _ListProvider();
        // Uses the same first-element rule as add(List); an empty list leaves the provider empty.
        add(list);
    }

    /**
     * Gets or sets the list of data.
     */
    public List<Object> getList() {
        return provider.getList();
    }

    /**
     * Replaces the data with the fields from the given list.
     */
    public void setList(List<Object> value) {
        // The counter is reset with the new inner object, so generated names restart at "Field1".
        provider = new _ListProvider();
        fieldIndex = 0;
        add(value);
    }

    /**
     * Counter used to generate default field names.
     */
    private int fieldIndex = 0;

    /**
     * Adds the field
     */
    public void add(Object field) {
        provider.add("Field" + String.valueOf(++fieldIndex), field);
    }

    /**
     * Adds the fields from List
     */
    public void add(List<Object> fields) {
        // An empty list adds nothing and leaves the counter unchanged. A null list or a null first
        // element throws NullPointerException.
        if(fields.isEmpty()) {
            return;
        }
        Object test = fields.get(0);
        // Only the first element decides the layout. [[USA, Japan], [1000, 2000]] adds Field1 and
        // Field2, while [1000, 2000, 4000] adds the whole list as Field1.
        if(test instanceof Collection<?> || test.getClass().isArray()) {
            for(Object each : fields) {
                // List elements use the list overload. Other collections and arrays go through the
                // Object overload.
                if(each instanceof List<?>) {
                    provider.add("Field" + String.valueOf(++fieldIndex), (List<Object>) each);
                } else {
                    provider.add("Field" + String.valueOf(++fieldIndex), each);
                }
            }
        } else {
            provider.add("Field" + String.valueOf(++fieldIndex), fields);
        }
    }

    /**
     * Adds field with set name
     */
    public void add(String name, Object data) {
        provider.add(name, data);
    }

    /**
     * Adds field with set name associated with a given field List
     */
    public void add(String name, List<Object> data) {
        provider.add(name, data);
    }

    public static class Resolver {

        public static Object getNETObject(Object apiObj) {
            if(apiObj instanceof ListProvider)
                return ((ListProvider) apiObj).provider;

            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObj) {
            if(netObj instanceof _ListProvider)
                return ListProvider.wrap((_ListProvider) netObj);

            throw new IllegalArgumentException();
        }
    }

}
