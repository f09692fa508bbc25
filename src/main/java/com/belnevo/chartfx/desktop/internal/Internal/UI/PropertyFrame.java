/*
 * Builds and runs a modal, tabbed property dialog whose pages come from the owning IPaintable, and
 * offers static builders that create controls and configure them from resource entries looked up
 * through a QualifiedName. showDialog constructs the frame, which builds its Ok, Cancel and Apply
 * buttons and tab control through those builders, adds the pages and is then shown modally; the
 * caller gets true only when the dialog result is 1, the value btnOk_Click sets. The pageLoaded
 * array is shared by the constructor, the tab-selection handler and validateAndApply, and records
 * which pages have been selected; only those pages are validated and have their changes applied.
 * Each builder sets the key's name, applies the common control properties, then reads its
 * type-specific entries, setting each one only when the lookup returns non-null.
 */
package com.belnevo.chartfx.desktop.internal.Internal.UI;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.ChartElement;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandComboImage;
import com.belnevo.chartfx.desktop.internal.ActionDispatch;
import com.belnevo.chartfx.desktop.internal.CommandListView;
import com.belnevo.chartfx.desktop.internal.IPaintable;
import com.belnevo.chartfx.desktop.internal.HitResult;
import com.belnevo.chartfx.desktop.internal.PageBase;
import com.belnevo.chartfx.desktop.internal.QualifiedName;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.Windows.Forms.ComboBox;
import com.belnevo.sfxnet.internal.AnchorStyles;
import com.belnevo.sfxnet.internal.Appearance;
import com.belnevo.sfxnet.internal.Button;
import com.belnevo.sfxnet.internal.CheckBox;
import com.belnevo.sfxnet.internal.CommandStates2;
import com.belnevo.sfxnet.internal.ComboBoxControl;
import com.belnevo.sfxnet.internal.ContentAlignment;
import com.belnevo.sfxnet.internal.Cursor;
import com.belnevo.sfxnet.internal.DialogHelper;
import com.belnevo.sfxnet.internal.Form;
import com.belnevo.sfxnet.internal.FlatStyle;
import com.belnevo.sfxnet.internal.FormStartPosition;
import com.belnevo.sfxnet.internal.HorizontalAlignment;
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.Icon;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ImeMode;
import com.belnevo.sfxnet.internal.Label;
import com.belnevo.sfxnet.internal.NumericUpDown;
import com.belnevo.sfxnet.internal.Panel;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.PictureBox;
import com.belnevo.sfxnet.internal.RadioButton;
import com.belnevo.sfxnet.internal.RightToLeft;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.ScrollBars;
import com.belnevo.sfxnet.internal.ScrollPanel;
import com.belnevo.sfxnet.internal.SizeF;
import com.belnevo.sfxnet.internal.SizeMode;
import com.belnevo.sfxnet.internal.TabAlignment;
import com.belnevo.sfxnet.internal.TabAppearance;
import com.belnevo.sfxnet.internal.TabControl;
import com.belnevo.sfxnet.internal.TextBox;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.UpDownAlignment;

/**
* @exclude
*/
public final class PropertyFrame extends Form
{
	
	/**
	* @exclude
	*/
	@Override
	protected void setVisibleCore(boolean visible)
	{
		// The helper is attached only when the form is being shown and a helper is set, and this
		// happens before the base call makes the form visible; hiding goes straight to the base.
		if (visible && dialogHelper != null)
			dialogHelper.attach();
		super.setVisibleCore(visible);
	}
	
	/**
	* @exclude
	*/
	public PropertyFrame(com.belnevo.sfxnet.System.Object target, ChartContext context, IPaintable owner, ResourceSet resourceManager, int initialPage)
	{
		dialogHelper = null;
		
		// resources must be stored before initializeComponent runs, because that method builds its
		// QualifiedName from this field.
		resources = resourceManager;
		initializeComponent();
		// This runs after initializeComponent, so these dimensions replace any AutoScaleBaseSize
		// that applyFormProperties took from the resources.
		setAutoScaleDimensions(new SizeF(96.0F, 96.0F));
		setAutoScaleMode(2);
		
		// The owner supplies the pages for this frame, and pageLoaded gets one flag per page, all
		// false until a page is marked.
		pages = owner.createPropertyPages(this);
		pageLoaded = new boolean[pages.length];
		
		this.target = target;
		this.context = context;
		// Every page is added to the tab control and initialized with the same target and context,
		// in array order, so tab index and page index match.
		for (PageBase page : pages)
		{
			tabPages.getControls().Add(page);
			page.initialize(this.target, this.context, this);
		}
		// initialPage must be a valid index into pages or this throws; marking it here lets the
		// first page shown take part in validateAndApply even if the user never switches tabs.
		pageLoaded[initialPage] = true;
		this.initialPage = initialPage;
		tabPages.setSelectedIndex(this.initialPage);
		
		setFormBorderStyle(3);
	}
	
	/**
	 * Holds one tab per property page in the order of pages, so its selected index is also an
	 * index into pages and pageLoaded.
	 */
	private TabControl tabPages = null;
	private Button okButton = null;
	private Button cancelButton = null;
	private Button applyButton = null;
	private DialogHelper dialogHelper = null;
	
	/**
	 * Parallel to pages: true for each page that has been selected, either as the initial page or
	 * through the tab handler.
	 */
	private boolean[] pageLoaded = null;
	/**
	 * The object being edited; it is passed to every page and, when it is a Chart, notified after
	 * changes are applied.
	 */
	private com.belnevo.sfxnet.System.Object target = null;
	private PageBase[] pages = null;
	private ResourceSet resources = null;
	private ChartContext context = null;
	/**
	 * Index of the tab selected when the frame is built.
	 */
	private int initialPage = 0;
	
	/**
	* @exclude
	*/
	private void initializeComponent()
	{
		// The key is bound to the resource set and this class's type; each builder below receives
		// key.cloneKey() rather than key itself.
		QualifiedName key = new QualifiedName(resources, Type.typeOf(PropertyFrame.class));
		beginInit();
		okButton = createButton(key.cloneKey(),"btnOk");
		cancelButton = createButton(key.cloneKey(),"btnCancel");
		applyButton = createButton(key.cloneKey(),"btnApply");
		tabPages = createTabControl(key.cloneKey(),"tabPages");
		
		// The handlers are named here by string, so renaming any of these four methods requires
		// changing the matching string.
		okButton.addClickHandler(new TimerCallback(this, "btnOk_Click"));
		cancelButton.addClickHandler(new TimerCallback(this, "btnCancel_Click"));
		applyButton.addClickHandler(new TimerCallback(this, "btnApply_Click"));
		tabPages.addSelectedIndexChanged(new TimerCallback(this, "tabPages_SelectedIndexChanged"));
		
		// Form-level entries are read under the name $this after the child controls are built but
		// before they are added to the form.
		applyFormProperties(key.cloneKey(), this);
		getControls().addAll(new IToolTipHost[]{cancelButton, okButton, applyButton, tabPages });
		setMaximizeBox(false);
		setMinimizeBox(false);
		setShowInTaskbar(false);
	}
	
	/**
	* @exclude
	*/
	public static boolean showDialog(com.belnevo.sfxnet.System.Object owner, com.belnevo.sfxnet.System.Object target, ChartContext context, int number, ResourceSet resourceManager)
	{
		boolean returnValue = false;
		// An owner that is not an IPaintable cannot supply pages, so the method returns false
		// without building a dialog.
		IPaintable paintableOwner = owner instanceof IPaintable ? (IPaintable) owner : null;
		if (paintableOwner == null)
			return false;
		
		PropertyFrame dialog = new PropertyFrame(target, context, paintableOwner, resourceManager, number);
		// The owner becomes the modal parent only when it is an IToolTipHost, otherwise null is
		// passed; any result other than 1 yields false.
		returnValue = dialog.showModal(owner instanceof IToolTipHost ? (IToolTipHost) owner : null) == 1;
		// The dialog is disposed as soon as showModal returns, whatever the result.
		dialog.dispose();
		return returnValue;
	}
	
	/**
	* @exclude
	*/
	protected void onLoad(EventArgs args)
	{
		// The tab handler ignores sender and e, so nulls are passed; this marks and initializes
		// the selected page if it is not already flagged.
		tabPages_SelectedIndexChanged(null,null);
	}
	
	/**
	* @exclude
	*/
	public void tabPages_SelectedIndexChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		// Expects a selected index within the range of pages, since it indexes pageLoaded and
		// pages directly.
		int number = tabPages.getSelectedIndex();
		// A page is initialized here only the first time its tab is selected. Example: with three
		// pages and initialPage 0, selecting tab 2 flags and initializes page 2, and selecting it
		// again does nothing.
		if (!pageLoaded[number])
		{
			pageLoaded[number] = true;
			pages[number].initialize(target, context, this);
		}
	}
	
	/**
	* @exclude
	*/
	public static void applyFormProperties(QualifiedName key, Form form)
	{
		com.belnevo.sfxnet.System.Object value = null;
		// setName acts on the key object passed in, which is why initializeComponent hands over a
		// clone; $this is the entry name for the form itself.
		key.setName("$this");
		applyControlProperties(key.cloneKey(), form);
		
		// AutoScaleBaseSize is stored as an Image2, and a copy of it becomes the auto-scale
		// dimensions.
		value = key.lookupObject("AutoScaleBaseSize");
		if (value != null)
			form.setAutoScaleDimensions(((Image2) value).copy());
		
		value = key.lookupObject("AutoScroll");
		if (value != null)
			form.setAutoScroll(com.belnevo.sfxnet.System.Boolean.unbox(value));
		
		value = key.lookupObject("AutoScrollMargin");
		if (value != null)
			form.setAutoScrollMargin((Image2) value);
		value = key.lookupObject("AutoScrollMinSize");
		if (value != null)
			form.setAutoScrollMinSize((Image2) value);
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			form.setBackgroundImage((Image) value);
		value = key.lookupObject("ClientSize");
		if (value != null)
			form.setClientSize((Image2) value);
		value = key.lookupObject("Icon");
		if (value != null)
			form.setIcon((Icon) (Object) value);
		value = key.lookupObject("MaximumSize");
		if (value != null)
			form.setMaximumSize((Image2) value);
		value = key.lookupObject("MinimumSize");
		if (value != null)
			form.setMinimumSize((Image2) value);
		value = key.lookupObject("StartPosition");
		if (value != null)
			form.setStartPosition(FormStartPosition.converter.parse(value));
	}
	
	/**
	* @exclude
	*/
	public static void applyControlProperties(QualifiedName key, IToolTipHost control)
	{
		com.belnevo.sfxnet.System.Object value = null;
		value = key.lookupObject("Location");
		if (value != null)
			control.setLocation((Point2) value);
		
		value = key.lookupObject("Size");
		if (value != null)
			control.setSize((Image2) value);
		value = key.lookupObject("TabIndex");
		if (value != null)
			control.setTabIndex(Int32.unbox(value));
		
		// The two accessible strings are set even when the lookup finds nothing, while Text is
		// applied only when the wrapped string is non-null.
		control.setAccessibleDescription(key.lookupString("AccessibleDescription"));
		control.setAccessibleName(key.lookupString("AccessibleName"));
		
		com.belnevo.sfxnet.System.String text = com.belnevo.sfxnet.System.String.fromString(key.lookupString("Text"));
		if (text != null)
			control.setText(com.belnevo.sfxnet.System.String.unbox(text));
		
		value = key.lookupObject("Anchor");
		if (value != null)
			control.setAnchor(AnchorStyles.converter.parse(value));
		value = key.lookupObject("Cursor");
		if (value != null)
			control.setCursor((Cursor) (Object) value);
		value = key.lookupObject("Dock");
		if (value != null)
			control.setDock(CommandStates2.converter.parse(value));
		value = key.lookupObject("Enabled");
		if (value != null)
			control.setEnabled(com.belnevo.sfxnet.System.Boolean.unbox(value));
		value = key.lookupObject("Font");
		if (value != null)
			control.setFont((Font) value);
		value = key.lookupObject("ImeMode");
		if (value != null)
			control.setImeMode(ImeMode.converter.parse(value));
		value = key.lookupObject("RightToLeft");
		if (value != null)
			control.setRightToLeft(RightToLeft.converter.parse(value));
		value = key.lookupObject("Visible");
		if (value != null)
			control.setVisible(com.belnevo.sfxnet.System.Boolean.unbox(value));
		
		// The control's name is the key's current name, which each builder sets to its id before
		// calling in.
		control.setName(key.name);
		// Scaling runs last, after the resource Location and Size are applied. Example: at 144 dpi
		// the factor is 144 / 96.0 = 1.5, passed as a 1.5 by 1.5 SizeF through toSize; at exactly
		// 96 dpi no scaling call is made.
		if (ChartElement.getScreenDpi() != 96)
		{
			float scale = (float) (ChartElement.getScreenDpi() / 96.0);
			control.setScaledSize(new SizeF(scale, scale).toSize());
		}
	}
	
	/**
	* @exclude
	*/
	public static Panel createPanel(QualifiedName key, String id, IToolTipHost[] controls)
	{
		Panel panel = new Panel();
		key.setName(id);
		applyControlProperties(key.cloneKey(), panel);
		
		com.belnevo.sfxnet.System.Object value = null;
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			panel.setBackgroundImage((Image) value);
		// Panels are kept out of tab order, and the given children are added inside one beginInit
		// and endInit bracket after the panel's own properties are set.
		panel.setTabStop(false);
		panel.beginInit();
		panel.getControls().addAll(controls);
		panel.endInit();
		return panel;
	}
	
	/**
	* @exclude
	*/
	public static Label createLabel(QualifiedName key, String id)
	{
		Label label = null;
		com.belnevo.sfxnet.System.Object value = null;
		label = new Label();
		key.setName(id);
		
		// AutoSize is read before the common properties, so the resource Location and Size are
		// applied with AutoSize already set.
		value = key.lookupObject("AutoSize");
		if (value != null)
			label.setAutoSize(com.belnevo.sfxnet.System.Boolean.unbox(value));
		
		applyControlProperties(key.cloneKey(), label);
		
		value = key.lookupObject("Image");
		if (value != null)
			label.setImage((Image) value);
		value = key.lookupObject("ImageAlign");
		if (value != null)
			label.setImageAlign(ContentAlignment.parse(value));
		value = key.lookupObject("ImageIndex");
		if (value != null)
			label.setImageIndex(Int32.unbox(value));
		value = key.lookupObject("TextAlign");
		if (value != null)
			label.setTextAlign(ContentAlignment.parse(value));
		return label;
	}
	public static Button createButton(QualifiedName key, String id)
	{
		Button button = null;
		com.belnevo.sfxnet.System.Object value = null;
		button = new Button();
		// The id is set on the key the caller passed, so that key keeps this name after the call;
		// only the clone goes to applyControlProperties.
		key.setName(id);
		applyControlProperties(key.cloneKey(), button);
		
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			button.setBackgroundImage((Image) value);
		value = key.lookupObject("FlatStyle");
		if (value != null)
			button.setFlatStyle(FlatStyle.converter.parse(value));
		value = key.lookupObject("Image");
		if (value != null)
			button.setImage((Image) value);
		value = key.lookupObject("ImageAlign");
		if (value != null)
			button.setImageAlign(ContentAlignment.parse(value));
		value = key.lookupObject("ImageIndex");
		if (value != null)
			button.setImageIndex(Int32.unbox(value));
		value = key.lookupObject("TextAlign");
		if (value != null)
			button.setTextAlign(ContentAlignment.parse(value));
		return button;
	}
	
	/**
	* @exclude
	*/
	private static TabControl createTabControl(QualifiedName key, String id)
	{
		TabControl returnValue = null;
		com.belnevo.sfxnet.System.Object value = null;
		returnValue = new TabControl();
		key.setName(id);
		applyControlProperties(key.cloneKey(), returnValue);
		
		value = key.lookupObject("Alignment");
		if (value != null)
			returnValue.setAlignment(TabAlignment.converter.parse(value));
		value = key.lookupObject("Appearance");
		if (value != null)
			returnValue.setAppearance(TabAppearance.converter.parse(value));
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			returnValue.setBackgroundImage((Image) value);
		value = key.lookupObject("ItemSize");
		if (value != null)
			returnValue.setItemSize((Image2) value);
		value = key.lookupObject("Padding");
		if (value != null)
			returnValue.setPadding((Point2) value);
		// A SelectedIndex entry for the frame's own tab control is overridden later, when the
		// constructor selects initialPage after adding the pages.
		value = key.lookupObject("SelectedIndex");
		if (value != null)
			returnValue.setSelectedIndex(Int32.unbox(value));
		value = key.lookupObject("ShowToolTips");
		if (value != null)
			returnValue.setShowToolTips(com.belnevo.sfxnet.System.Boolean.unbox(value));
		return returnValue;
	}
	
	/**
	* @exclude
	*/
	private static void configureComboBox(ComboBoxControl comboBox, QualifiedName key, String id)
	{
		com.belnevo.sfxnet.System.Object value = null;
		key.setName(id);
		applyControlProperties(key.cloneKey(), comboBox);
		
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			comboBox.setBackgroundImage((Image) value);
		value = key.lookupObject("IntegralHeight");
		if (value != null)
			comboBox.setIntegralHeight(com.belnevo.sfxnet.System.Boolean.unbox(value));
		value = key.lookupObject("MaxLength");
		if (value != null)
			comboBox.setMaxLength(Int32.unbox(value));
		value = key.lookupObject("ItemHeight");
		// ItemHeight is passed through scaleToDpi, unlike the other integers here, which are used
		// as stored.
		if (value != null)
			comboBox.setItemHeight(ChartElement.scaleToDpi(Int32.unbox(value)));
		value = key.lookupObject("MaxDropDownItems");
		if (value != null)
			comboBox.setMaxDropDownItems(Int32.unbox(value));
		
		// The drop-down style is set after all resource entries, so no entry can change it.
		comboBox.setDropDownStyle(2);
	}
	
	/**
	* @exclude
	*/
	public static ComboBoxControl createComboBox(QualifiedName key, String id)
	{
		ComboBoxControl comboBox = new ComboBoxControl();
		// Unlike createButton, the id is set on a clone, so the caller's key keeps its own name.
		QualifiedName comboKey = key.cloneKey();
		configureComboBox(comboBox, comboKey, id);
		return comboBox;
	}
	
	/**
	* @exclude
	*/
	public static CommandListView createCommandBox(QualifiedName key, String id, CommandCollection commands, int type, int presetId, int defaultId)
	{
		CommandListView comboBox = new CommandListView(commands);
		QualifiedName comboKey = key.cloneKey();
		configureComboBox(comboBox, comboKey, id);
		// Selection is synced only after the box is configured, using the type, preset id and
		// default id supplied by the caller.
		comboBox.syncSelection(type, presetId, defaultId);
		return comboBox;
	}
	
	/**
	* @exclude
	*/
	public static CommandComboImage createCommandComboImage(QualifiedName key, String id, CommandCollection commands, int type, int presetId)
	{
		CommandComboImage comboBox = new CommandComboImage(commands, type, presetId);
		key.setName(id);
		// Only the common control properties are applied; the combo entries read by
		// configureComboBox are not read here.
		applyControlProperties(key.cloneKey(), comboBox);
		return comboBox;
	}
	
	/**
	* @exclude
	*/
	public static ComboBoxControl createComboBoxItems(QualifiedName key, String id, ResourceSet resources, String baseId)
	{
		ComboBoxControl comboBox = createComboBox(key.cloneKey(), id);
		int index = 0;
		int i = 0;
		String text = null;
		ComboBox.ObjectCollection items = comboBox.getItems();
		
		TextBuffer buf = new TextBuffer(baseId);
		int len0 = com.belnevo.sfxnet.System.String.getLength(baseId);
		
		// Items are read from consecutive resource keys until one is missing
		for (i = 0; ; i++)
		{
			// The buffer is cut back to baseId's length before each index is appended. Example:
			// with baseId items and strings under items0 to items2, three entries are added and
			// the loop stops at items3; a missing items0 leaves the box empty.
			buf.setLength(len0);
			buf.append(i);
			text = resources.getString(buf.toString());
			if (text == null)
				break;
			items.add(com.belnevo.sfxnet.System.String.fromString(text));
		}
		return comboBox;
	}
	
	/**
	* @exclude
	*/
	public static RadioButton createRadioButton(QualifiedName key, String id)
	{
		RadioButton button = null;
		com.belnevo.sfxnet.System.Object value = null;
		button = new RadioButton();
		key.setName(id);
		applyControlProperties(key.cloneKey(), button);
		
		// The radio button and check box builders read the same entries in the same order.
		value = key.lookupObject("Appearance");
		if (value != null)
			button.setAppearance(Appearance.converter.parse(value));
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			button.setBackgroundImage((Image) value);
		value = key.lookupObject("CheckAlign");
		if (value != null)
			button.setCheckAlign(ContentAlignment.parse(value));
		value = key.lookupObject("FlatStyle");
		if (value != null)
			button.setFlatStyle(FlatStyle.converter.parse(value));
		value = key.lookupObject("Image");
		if (value != null)
			button.setImage((Image) value);
		value = key.lookupObject("ImageAlign");
		if (value != null)
			button.setImageAlign(ContentAlignment.parse(value));
		value = key.lookupObject("ImageIndex");
		if (value != null)
			button.setImageIndex(Int32.unbox(value));
		value = key.lookupObject("TextAlign");
		if (value != null)
			button.setTextAlign(ContentAlignment.parse(value));
		return button;
	}
	
	/**
	* @exclude
	*/
	public static CheckBox createCheckBox(QualifiedName key, String id)
	{
		CheckBox button = null;
		com.belnevo.sfxnet.System.Object value = null;
		button = new CheckBox();
		key.setName(id);
		applyControlProperties(key.cloneKey(), button);
		
		value = key.lookupObject("Appearance");
		if (value != null)
			button.setAppearance(Appearance.converter.parse(value));
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			button.setBackgroundImage((Image) value);
		value = key.lookupObject("CheckAlign");
		if (value != null)
			button.setCheckAlign(ContentAlignment.parse(value));
		value = key.lookupObject("FlatStyle");
		if (value != null)
			button.setFlatStyle(FlatStyle.converter.parse(value));
		value = key.lookupObject("Image");
		if (value != null)
			button.setImage((Image) value);
		value = key.lookupObject("ImageAlign");
		if (value != null)
			button.setImageAlign(ContentAlignment.parse(value));
		value = key.lookupObject("ImageIndex");
		if (value != null)
			button.setImageIndex(Int32.unbox(value));
		value = key.lookupObject("TextAlign");
		if (value != null)
			button.setTextAlign(ContentAlignment.parse(value));
		return button;
	}
	
	/**
	* @exclude
	*/
	public static TextBox createTextBox(QualifiedName key, String id)
	{
		com.belnevo.sfxnet.System.Object value = null;
		TextBox box = new TextBox();
		key.setName(id);
		// AutoSize is read before the common properties, so the resource Size is applied with
		// AutoSize already in force.
		value = key.lookupObject("AutoSize");
		if (value != null)
			box.setAutoSize(com.belnevo.sfxnet.System.Boolean.unbox(value));
		
		applyControlProperties(key.cloneKey(), box);
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			box.setBackgroundImage((Image) value);
		value = key.lookupObject("TextAlign");
		if (value != null)
			box.setTextAlign(HorizontalAlignment.parse(value));
		value = key.lookupObject("MaxLength");
		if (value != null)
			box.setMaxLength(Int32.unbox(value));
		value = key.lookupObject("Multiline");
		if (value != null)
			box.setMultiline(com.belnevo.sfxnet.System.Boolean.unbox(value));
		value = key.lookupObject("PasswordChar");
		// PasswordChar is unboxed as a single character.
		if (value != null)
			box.setPasswordChar(Char.unbox(value));
		value = key.lookupObject("ScrollBars");
		if (value != null)
			box.setScrollBars(ScrollBars.converter.parse(value));
		value = key.lookupObject("WordWrap");
		if (value != null)
			box.setWordWrap(com.belnevo.sfxnet.System.Boolean.unbox(value));
		return box;
	}
	
	/**
	* @exclude
	*/
	public static ScrollPanel createScrollPanel(QualifiedName key, String id)
	{
		com.belnevo.sfxnet.System.Object value = null;
		ScrollPanel panel = new ScrollPanel();
		key.setName(id);
		applyControlProperties(key.cloneKey(), panel);
		// These are the same scroll entries applyFormProperties reads for a form, here applied to
		// a ScrollPanel.
		value = key.lookupObject("AutoScroll");
		if (value != null)
			panel.setAutoScroll(com.belnevo.sfxnet.System.Boolean.unbox(value));
		value = key.lookupObject("AutoScrollMargin");
		if (value != null)
			panel.setAutoScrollMargin((Image2) value);
		value = key.lookupObject("AutoScrollMinSize");
		if (value != null)
			panel.setAutoScrollMinSize((Image2) value);
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			panel.setBackgroundImage((Image) value);
		return panel;
	}
	
	/**
	* @exclude
	*/
	public static NumericUpDown createNumericUpDown(QualifiedName key, String id)
	{
		NumericUpDown updown = null;
		com.belnevo.sfxnet.System.Object value = null;
		updown = new NumericUpDown();
		key.setName(id);
		applyControlProperties(key.cloneKey(), updown);
		value = key.lookupObject("TextAlign");
		if (value != null)
			updown.setTextAlign(HorizontalAlignment.parse(value));
		value = key.lookupObject("ThousandsSeparator");
		if (value != null)
			updown.setThousandsSeparator(com.belnevo.sfxnet.System.Boolean.unbox(value));
		value = key.lookupObject("UpDownAlign");
		// UpDownAlign goes through its converter, while TextAlign is parsed by HorizontalAlignment
		// directly.
		if (value != null)
			updown.setUpDownAlign(UpDownAlignment.converter.parse(value));
		return updown;
	}
	
	/**
	* @exclude
	*/
	public static PictureBox createPictureBox(QualifiedName key, String id)
	{
		PictureBox ctl = null;
		com.belnevo.sfxnet.System.Object value = null;
		ctl = new PictureBox();
		key.setName(id);
		applyControlProperties(key.cloneKey(), ctl);
		value = key.lookupObject("BackgroundImage");
		if (value != null)
			ctl.setBackgroundImage((Image) value);
		value = key.lookupObject("Image");
		if (value != null)
			ctl.setImage((Image) value);
		value = key.lookupObject("SizeMode");
		if (value != null)
			ctl.setSizeMode(SizeMode.parse(value));
		// TabStop is forced off after the resource entries, since applyControlProperties never
		// reads a TabStop entry.
		ctl.setTabStop(false);
		return ctl;
	}
	
	/**
	* @exclude
	*/
	private boolean validateAndApply()
	{
		boolean valid = true;
		int index = 0;
		int i = 0;
		int len = pages.length;
		// First pass: only pages flagged in pageLoaded are checked, and the loop stops at the
		// first invalid one.
		for (int i1 = 0; i1 < len; i1++)
		{
			i = i1;
			if (pageLoaded[i])
			{
				if (!pages[i].isValid())
				{
					valid = false;
					break;
				}
			}
		}
		// The second pass runs only when every loaded page is valid, so one invalid page keeps all
		// pages from applying their changes.
		if (valid)
		{
			for (int i2 = 0; i2 < len; i2++)
			{
				i = i2;
				if (pageLoaded[i])
					pages[i].applyChanges();
			}
			
			// When the target is a Chart, an internal command carrying the context, or null when
			// the context is not a HitResult, is raised after the pages have applied their
			// changes.
			Chart wcChart = target instanceof Chart ? (Chart) target : null;
			if (wcChart != null)
			{
				ActionDispatch cea = new ActionDispatch(29696, context instanceof HitResult ? (HitResult) context : null);
				wcChart.raiseInternalCommand(cea);
				// If a handler marks the command handled, the method returns false and skips
				// invalidation, although the page changes are already applied; so OK leaves the
				// dialog open.
				if (cea.isHandled())
					return false;
				// Otherwise the chart is invalidated so it repaints with the new settings; a
				// target that is not a Chart returns the validity result unchanged.
				wcChart.invalidate();
			}
		}
		return valid;
	}
	
	/**
	* @exclude
	*/
	public void btnOk_Click(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		// The dialog closes only when validation passed and no command handler claimed the change.
		// It closes with OK, as DevStudioPrompt's button does; a plain close answers Cancel.
		if (validateAndApply())
		{
			// Result 1 is what showDialog compares against to report success.
			setDialogResult(1);
			close();
		}
	}
	
	/**
	* @exclude
	*/
	public void btnApply_Click(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		// Apply runs the same validate and apply path as OK but ignores the result, so the dialog
		// stays open either way.
		validateAndApply();
	}
	
	/**
	* @exclude
	*/
	public void btnCancel_Click(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		// Cancel closes without validating or applying; changes already applied through Apply stay
		// in place.
		close();
	}
	
	/**
* @exclude
* @param obj System.Object
* @return System.Object
*/
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
	{
		// obj must be a PropertyFrame or the cast throws; each field is assigned by reference, so
		// both frames share the same controls, pages and pageLoaded arrays.
		super.copyFrom((PropertyFrame) obj);
		tabPages = ((PropertyFrame) obj).tabPages;
		okButton = ((PropertyFrame) obj).okButton;
		cancelButton = ((PropertyFrame) obj).cancelButton;
		applyButton = ((PropertyFrame) obj).applyButton;
		dialogHelper = ((PropertyFrame) obj).dialogHelper;
		pageLoaded = ((PropertyFrame) obj).pageLoaded;
		target = ((PropertyFrame) obj).target;
		pages = ((PropertyFrame) obj).pages;
		resources = ((PropertyFrame) obj).resources;
		context = ((PropertyFrame) obj).context;
		initialPage = ((PropertyFrame) obj).initialPage;
		return this;
	}
	public static Assembly GetAssembly()
	{
		// Returns a new ChartFX_WinForms instance as the Assembly for this class.
		return new ChartFX_WinForms();
	}
}
