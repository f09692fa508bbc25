/*
 * Reads an XML table into a cursor that only moves forward. load parses a file, a stream or a
 * string, keeps every ROW and COLUMN element found anywhere under the root, and caches the row
 * count. getProperties builds property descriptors from the configured columns when any exist, and
 * otherwise from the NAME, TYPE and DESCRIPTION attributes of the COLUMN elements. moveNext and
 * setPosition move a row index that all descriptors share. Each descriptor's getValue reads the
 * current row's text and parses it by column type, using the provider's culture and optional date
 * format. getCurrent returns the provider itself, so the instance passed to getValue is this
 * cursor.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.internal.DataProviders.Utils;
import com.belnevo.chartfx.desktop.internal.DataChangedListener;
import com.belnevo.chartfx.desktop.internal.DataCursor;
import com.belnevo.chartfx.desktop.internal.FieldAccessor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.LoadException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class _XMLDataProvider extends com.belnevo.sfxnet.System.Object implements DataCursor 
{
	
	/**
	 * Every provider shares this one factory, and each load asks it for a new DocumentBuilder, so
	 * the settings made in the static block apply to all parsing here.
	 */
	private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	/**
	 * Maps short TYPE attribute values to full type names for Type.forName; a TYPE missing from
	 * the table is passed on unchanged.
	 */
	private static Hashtable<String, String> typeNames = new Hashtable<String, String>();
	static
	{
		typeNames.put("String", "com.belnevo.sfxnet.System.String");
		typeNames.put("Integer", "com.belnevo.sfxnet.System.Int32");
		typeNames.put("Double", "com.belnevo.sfxnet.System.Double");
		typeNames.put("Float", "com.belnevo.sfxnet.System.Single");
		typeNames.put("Short", "com.belnevo.sfxnet.System.Int16");
		typeNames.put("Date", "com.belnevo.sfxnet.System.DateTime");

		// keep external entities and DTDs out of parsed data files
		try
		{
			// These three calls share one try, so if one feature is rejected the calls after it in
			// the block are skipped, while setXIncludeAware below still runs.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		documentBuilderFactory.setXIncludeAware(false);
	}
    
    
    /**
     * Both lists come from getElementsByTagName, so they hold matching elements at any depth under
     * the root, in document order.
     */
    private NodeList columnNodes;
    private NodeList rowNodes;
    /**
     * Starts before the first row; moveNext or setPosition must place it on a row before any
     * descriptor reads a value.
     */
    private int position = -1;
    private int rowCount;
    /**
     * Numbers and dates are read culture-neutral until setCulture is called.
     */
    CultureInfo culture = CultureInfo.getInvariantCulture();
    /**
     * When null, dates are parsed with the culture alone; when set, each date must match this
     * exact pattern.
     */
    String dateFormat;

    private final String columnTag = "COLUMN";
    private final String rowTag = "ROW";
    private final String nameAttribute = "NAME";
    private final String typeAttribute = "TYPE";
    private final String descriptionAttribute = "DESCRIPTION";
    /**
     * rowsAsElements is consulted only when columnsAsElements is true, and then it alone decides
     * between child paths and attributes.
     */
    boolean rowsAsElements = false;
    boolean columnsAsElements = false;
    /**
     * Created lazily by getColumns; once it holds any column, getProperties ignores the COLUMN
     * elements.
     */
    private XmlColumnCollection columns;
  
    public _XMLDataProvider()
    {
    }

  
    public void load(String filename)
    {
		try 
		{
				//creating stream from supplied filename
				FileInputStream fis = new FileInputStream(filename);
				try
				{
					// The finally closes the file whether parsing succeeds or not; failures,
					// including a missing file, are printed and not rethrown.
					load(fis);
				}
				finally
				{
					fis.close();
				}
			
		} catch (Exception e) 
		{
			e.printStackTrace();

		} 
    }


    public void load(InputStream sr)
    {
		try
		{
			// A parse failure is printed and swallowed, leaving rowNodes, rowCount and columnNodes
			// as they were before this call.
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document d = documentBuilder.parse(sr);
			Element root = d.getDocumentElement();
          
			this.rowNodes = root.getElementsByTagName(rowTag);
			// rowCount is fixed here and bounds both moveNext and setPosition.
			this.rowCount = rowNodes.getLength();
			this.columnNodes = root.getElementsByTagName(columnTag);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

    }



    public void loadXMLString(String xml)
    {
		// The string becomes UTF-8 bytes because the parser reads a byte stream.
		byte[]bytes = xml.getBytes(StandardCharsets.UTF_8);
		InputStream bais = new ByteArrayInputStream(bytes);
		load(bais);

    }




    public PropertyDescriptorCollection getProperties() throws RuntimeException
    {
		PropertyDescriptor[]props = null;

		// Columns added through getColumns take precedence; the XML COLUMN definitions are used
		// only when there are none.
		if((columns != null) && (columns.size() > 0))
		{
			props = new PropertyDescriptor[columns.size()];
			int i = 0;
			for(XmlColumn col : columns)
			{
				// This branch passes the column's type object through Type.typeOf, while the XML
				// branch resolves a type name string.
				props[i++] = new XMLPropertyDescriptor(col.getName(), Type.typeOf(col.getType()), col.getDescription());
			}
		}
		else
      {
			// One slot for each COLUMN element; a column without a NAME or a TYPE attribute leaves
			// its slot null.
			props = new PropertyDescriptor[this.columnNodes.getLength()];
          
        	for (int i = 0; i < props.length; i++)
        	{
          		Node currentNode = this.columnNodes.item(i);
				NamedNodeMap map = currentNode.getAttributes();
				String name = null;
				String type = null;
				String descr = null;

				if (map != null)
				{
					//try getting the NamedItem
					Node nameNode = map.getNamedItem(this.nameAttribute);
					if (nameNode != null)
					{
						name = nameNode.getNodeValue();
						Node typeNode = map.getNamedItem(this.typeAttribute);
						if (typeNode != null)
						{
							type = typeNode.getNodeValue();
							// Example: TYPE="Integer" becomes com.belnevo.sfxnet.System.Int32,
							// while TYPE="Int32" is not in the table and reaches Type.forName as
							// written.
							String mappedType = typeNames.get(type);
							if(mappedType != null)
								type = mappedType;						
						
							Node descrNode = map.getNamedItem(this.descriptionAttribute);
							if (descrNode != null)
								descr = descrNode.getNodeValue();
							props[i] = new XMLPropertyDescriptor(name, com.belnevo.sfxnet.System.Type.forName(type), descr);
						}
					}
				}
          
			}
		}

		// An empty result, from zero configured columns and zero COLUMN elements, is rejected with
		// the localized InvalidXmlFile message.
		if(props == null || props.length == 0)
		{
			throw new RuntimeException(Utils.getString("InvalidXmlFile"));
		}
		
		return new PropertyDescriptorCollection(props);
    }



    public boolean moveNext()
    {
		// Advances only while another row exists. With rowCount 3 the position goes -1, 0, 1, 2,
		// and the fourth call returns false and leaves it at 2.
		if (this.position < this.rowCount - 1)
		{
			++this.position;
			return true;
        }

		return false;
    }


    @Override
    public int getCount() 
    {
        return this.rowCount;
    }


    @Override
    public com.belnevo.sfxnet.System.Object getCurrent() 
    {
        return this;
    }

    @Override
    public int getFlags() 
    {
        return 1;
    }

    public int getPosition()
    {
    	return this.position;
    }
    
    public void setPosition(int value)
    {
    	// Out-of-range values, including -1, are ignored silently and the position stays where it
    	// was.
    	if(value >= 0 && value < this.rowCount)
    		this.position = value;
    }
    
    
    private final boolean isRowsAsElements()
    {
        return this.rowsAsElements;
    }

    private final boolean isColumnsAsElements()
    {
        return this.columnsAsElements;
    }

    XmlColumnCollection getColumns()
    {
        if (this.columns == null)
            this.columns = new XmlColumnCollection();
        return this.columns;
    }

    private DataChangedListener dataChanged = null;
	@Override
	public void addDataChanged(DataChangedListener listener) {
		// Listeners are folded into the single combined listener kept in dataChanged, and removal
		// takes the given listener back out of it.
		dataChanged = (DataChangedListener)DataChangedListener.combine(dataChanged, listener);
	}

	@Override
	public void removeDataChanged(DataChangedListener listener) 
	{
        dataChanged = (DataChangedListener)DataChangedListener.remove(dataChanged, listener);
	}
    
 
    /**
     * As an inner class, each descriptor reads rowNodes and dateFormat from the provider that
     * created it.
     */
    class XMLPropertyDescriptor extends FieldAccessor
    {
    	private String displayName;
    	
        protected XMLPropertyDescriptor(String name, Type type, String description) 
        {
    		super(name, type);
    		// The description, when present, becomes the display name.
    		this.displayName = (description != null) ? description : name;
    	}
    	
    	@Override
    	public String getDisplayName()
    	{
    		return this.displayName;
    	}
    	
		@Override
		public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object instance) 
		{
			_XMLDataProvider o = (_XMLDataProvider)instance;
			com.belnevo.sfxnet.System.Object oResult = null;
			String val = null;
			// The row node comes from the creating provider, at the position of the instance
			// passed in; getCurrent makes these the same provider.
			Node elementNode = _XMLDataProvider.this.rowNodes.item(o.getPosition());
            // Any child node counts here, whitespace text included, so an indented row element is
            // read through child paths unless columnsAsElements overrides the choice.
            boolean readUsingElements = elementNode.hasChildNodes();
            if (o.isColumnsAsElements())
                readUsingElements = o.isRowsAsElements();
            if (readUsingElements)
			{
                XPathFactory xPathfactory = XPathFactory.newInstance();
                XPath xpath = xPathfactory.newXPath();
                // The column name is used directly as an XPath expression relative to the row. For
                // example, Price selects the text of the row's Price child, and a missing child
                // evaluates to an empty string.
                String path = this.getName();
                Object result;
				try 
				{
					result = xpath.evaluate(path, elementNode, XPathConstants.STRING);
				}
				catch (XPathExpressionException e) 
				{
					// An expression that fails to evaluate, such as a column name that is not
					// valid XPath, yields null for this cell.
					return null;
				}
				
                val = (String)result;
                if (val == null)
                    return null;
			}
			else
			{
				NamedNodeMap map = elementNode.getAttributes();
				// In attribute mode the value is the row attribute named after the column; when
				// there is no such attribute, the cell is null.
				Node valNode = map.getNamedItem(this.getName());
				if(valNode == null)
				{
					return null;
				}
				else
				{
					val = valNode.getNodeValue();
				}
			}

            int typeCode = com.belnevo.sfxnet.System.Type.getTypeCode(this.propertyType);
            // Empty text becomes null for every type code except 18, so an empty cell in a column
            // of that type stays an empty string.
            if(val.length() == 0 && typeCode != 18)
        		return null;
            
    		// Each case parses with o.culture, and any type code not listed falls back to the raw
    		// string.
    		switch (typeCode)
    		{
                case 3:
                    oResult = com.belnevo.sfxnet.System.Boolean.box(com.belnevo.sfxnet.System.Boolean.parse(val, o.culture));
                    break;
                case 4:
                    oResult = com.belnevo.sfxnet.System.Char.box(com.belnevo.sfxnet.System.Char.parse(val, o.culture));
                    break;
                case 6:
                    oResult = com.belnevo.sfxnet.System.Byte.box(com.belnevo.sfxnet.System.Byte.parse(val, 0, o.culture));
                    break;
                case 7:
                    oResult = com.belnevo.sfxnet.System.Int16.box(com.belnevo.sfxnet.System.Int16.parse(val, o.culture));
                    break;
                case 9:
                    oResult = com.belnevo.sfxnet.System.Int32.box(com.belnevo.sfxnet.System.Int32.parse(val, o.culture));
                    break;
                case 11:
                    oResult = com.belnevo.sfxnet.System.Int64.box(com.belnevo.sfxnet.System.Int64.parse(val, o.culture));
                    break;
                case 13:
                    oResult = com.belnevo.sfxnet.System.Single.box(com.belnevo.sfxnet.System.Single.parse(val, o.culture));
                    break;
                case 14:
                    oResult = com.belnevo.sfxnet.System.Double.box(com.belnevo.sfxnet.System.Double.parse(val, o.culture));
                    break;
                // A decimal column (java.math.BigDecimal) is read as the chart reads it (convertToDouble).
                case 15:
                    oResult = com.belnevo.sfxnet.System.Decimal.box(com.belnevo.sfxnet.System.Double.parse(val, o.culture));
                    break;
                case 16:
                    try
                    {
                        if (_XMLDataProvider.this.dateFormat == null)
                            oResult = com.belnevo.sfxnet.System.DateTime.parse(val, o.culture);
                        else
                            oResult = com.belnevo.sfxnet.System.DateTime.parseExact(val, _XMLDataProvider.this.dateFormat, o.culture);
                    }
                    catch (LoadException ex)
                    {
                    	// A date that fails to parse is printed and leaves oResult null, so the
                    	// cell reads as null instead of throwing.
                    	ex.printStackTrace();
                    }
                    break;
                case 18:
                	
                    oResult = com.belnevo.sfxnet.System.String.fromString(val);
                    break;
                default:
                    oResult = com.belnevo.sfxnet.System.String.fromString(val);
                    break;
            }
    		return oResult;
		}
    }


}
