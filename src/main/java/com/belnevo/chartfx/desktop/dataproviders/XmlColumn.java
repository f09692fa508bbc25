package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.sfxnet.System.Type;

/**
 * <p>
 * The XmlColumn is used to change the properties of process such as whether a
 * requested value is a DateTime or a numeric format, and so forth.
 * </p>
 *
 * <center>
 * <table border="1">
 * <tr bgcolor="#CCCCFF">
 * <th> name </th>
 * <th> description </th>
 * <th> type </th>
 * </tr>
 * <tr bgcolor="#EEEEEE">
 * <td> Brand </td>
 * <td> Original Files </td>
 * <td> string </td>
 * </tr>
 * <tr bgcolor="#FFFFFF">
 * <td> Modified </td>
 * <td> </td>
 * <td> datetime </td>
 * </tr>
 * <tr bgcolor="#EEEEEE">
 * <td> Cell </td>
 * <td> Original </td>
 * <td> double </td>
 * </tr>
 * </table>
 * </center>
 *
 * @see XmlDataProvider#getColumns()
 */
public class XmlColumn {

    /**
     * Initializes a new instance of the XmlColumn class.
     *
     * @param name Gets or sets the name of the field in the row that contains
     * the column's value.
     * @param type Gets the type of data stored in the column.
     */
    public XmlColumn(String name, Class<?> type) {
        // The description stays null with this constructor.
        this.mName = name;
        // The type is kept as a Type descriptor, and getType converts it back to a Java class.
        this.typeDescriptor = Type.typeOf(type);
    }

    /**
     * Initializes a new instance of the XmlColumn class.
     *
     * @param name Gets or sets the name of the field in the row that contains
     * the column's value.
     * @param type Gets the type of data stored in the column.
     * @param description Gets or sets the column's description.
     */
    public XmlColumn(String name, Class<?> type, String description) {
        this.mName = name;
        this.typeDescriptor = Type.typeOf(type);
        this.description = description;
    }

    /**
     * Gets or sets the name of the field in the row that contains the column's
     * value.
     */
    public String getName() {
        return mName;
    }

    /**
     * No validation: null or duplicate names are stored as given.
     */
    public void setName(String value) {
        mName = value;
    }

    private String mName;
    /**
     * Gets or sets the column's description.
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    /**
     * Gets the type of data stored in the column.
     */
    public Class<?> getType() {
        return typeDescriptor.getJavaClass();
    }

    public void setType(Class<?> value) {
        typeDescriptor = Type.typeOf(value);
    }

    private Type typeDescriptor;

    /**
     * Package-private so only code in this package reads the descriptor form.
     */
    Type getTypeDescriptor() {
        return typeDescriptor;
    }
}
