/*
 * Gives each chart command a fixed int code and wraps that code in a mutable Underlying object for
 * the sfxnet Enum layer. Each constant builds its own Underlying when the enum is initialised.
 * getUnderlying, toEnum, fromValue and getValue move between the Java constant, that object and
 * the raw int. combine ORs codes together and toSet splits a code back into constants, though
 * isFlags reports false. Copies go through copyFrom, which both assign and the CommandId
 * constructor of Underlying reach.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandId {
    /**
     * None is 0, so fromValue and getValue, which add and subtract None, leave every code
     * unchanged. Because 0 & x == 0 for any x, toSet puts None in every set it returns.
     */
    None(0),
    /**
     * FirstPredefined shares 29440 with ImportFile and is declared first, so toEnum of 29440
     * returns FirstPredefined and never ImportFile.
     */
    FirstPredefined(29440),
    /**
     * No other constant has 30207. The command codes run from 29440 to 29564 and add Apply at
     * 29696, all within FirstPredefined..LastPredefined.
     */
    LastPredefined(30207),
    ImportFile(29440),
    ExportFile(29441),
    Print(29442),
    PrintDialog(29443),
    PageSetup(29444),
    Show3D(29445),
    Rotate(29446),
    Cluster(29447),
    Zoom(29448),
    Options(29449),
    EditTitle(29450),
    HelpSearch(29451),
    About(29452),
    DataGrid(29453),
    ToolBar(29454),
    MenuBar(29455),
    LegendBox(29456),
    ExportClipboard(29457),
    Tools(29458),
    ColorCombo(29459),
    Separator(29460),
    ExportBitmap(29461),
    ExportMetafile(29462),
    ExportData(29463),
    HelpContents(29464),
    Font(29465),
    PointLabels(29466),
    Gallery(29467),
    Color(29468),
    TextColor(29469),
    File(29470),
    View(29471),
    Help(29472),
    ContextMenuSeries(29473),
    ContextMenuBack(29474),
    ContextMenuAxis(29475),
    ContextMenuTitle(29476),
    ContextMenuBar(29477),
    ToolBars(29478),
    ContextMenuCustomGridLine(29479),
    ContextMenuAxisSection(29480),
    Line(29481),
    Bar(29482),
    Area(29483),
    Scatter(29484),
    Pie(29485),
    Curve(29486),
    Pareto(29487),
    Step(29488),
    HighLowClose(29489),
    Surface(29490),
    Radar(29491),
    Cube(29492),
    Doughnut(29493),
    Pyramid(29494),
    Bubble(29495),
    OpenHighLowClose(29496),
    Candlestick(29497),
    Contour(29498),
    CurveArea(29499),
    Gantt(29500),
    StackedNo(29501),
    Stacked(29502),
    Stacked100(29503),
    AxesNone(29504),
    Axes3DFrame(29505),
    AxesMath(29506),
    AxesFlatFrame(29507),
    FillModeSolid(29508),
    FillModeMonochrome(29509),
    FillModePattern(29510),
    FillModeGradient(29511),
    ColorSelector(29512),
    PersonalizedOptions(29513),
    LoadPersonalized(29514),
    SavePersonalized(29515),
    RestoreDefaults(29516),
    Antialiasing(29517),
    PaletteSelector(29518),
    RotateY(29519),
    RotateX(29520),
    View3D(29521),
    AxesSettings(29522),
    AxisGrid(29523),
    AxisInterlaced(29524),
    AxisVisible(29525),
    AxisShowLabels(29526),
    AxisVertical(29527),
    Axis2Levels(29528),
    AxisXGrid(29529),
    AxisXInterlaced(29530),
    AxisXVisible(29531),
    AxisXShowLabels(29532),
    AxisXVertical(29533),
    AxisX2Levels(29534),
    AxesOptionsDialog(29535),
    RestrictedGallery(29536),
    AxesYAxisTitle(29537),
    AxesXAxisTitle(29538),
    ContextMenuTool(29539),
    ToolLeft(29540),
    ToolTop(29541),
    ToolRight(29542),
    ToolBottom(29543),
    PrintPreview(29544),
    ShowText(29545),
    BringSeriesToFront(29546),
    SendSeriesToBack(29547),
    StackedSelector(29548),
    ScrollForward(29549),
    ScrollBack(29550),
    ScrollForwardPage(29551),
    ScrollBackPage(29552),
    ZoomMenu(29553),
    Zoom100(29554),
    Zoom150(29555),
    Zoom200(29556),
    Zoom400(29557),
    Compact(29558),
    CompactNone(29559),
    CompactDay(29560),
    CompactWeek(29561),
    CompactMonth(29562),
    CompactQuarter(29563),
    CompactYear(29564),
    /**
     * Apply at 29696 stands apart from the consecutive run that ends with CompactYear at 29564.
     */
    Apply(29696);

    /**
     * Holds one command code as a mutable int. Its static final fields repeat the enum's codes one
     * for one and are compile-time constants, so they can serve as switch case labels.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int None = 0;
        public static final int FirstPredefined = 29440;
        public static final int LastPredefined = 30207;
        public static final int ImportFile = 29440;
        public static final int ExportFile = 29441;
        public static final int Print = 29442;
        public static final int PrintDialog = 29443;
        public static final int PageSetup = 29444;
        public static final int Show3D = 29445;
        public static final int Rotate = 29446;
        public static final int Cluster = 29447;
        public static final int Zoom = 29448;
        public static final int Options = 29449;
        public static final int EditTitle = 29450;
        public static final int HelpSearch = 29451;
        public static final int About = 29452;
        public static final int DataGrid = 29453;
        public static final int ToolBar = 29454;
        public static final int MenuBar = 29455;
        public static final int LegendBox = 29456;
        public static final int ExportClipboard = 29457;
        public static final int Tools = 29458;
        public static final int ColorCombo = 29459;
        public static final int Separator = 29460;
        public static final int ExportBitmap = 29461;
        public static final int ExportMetafile = 29462;
        public static final int ExportData = 29463;
        public static final int HelpContents = 29464;
        public static final int Font = 29465;
        public static final int PointLabels = 29466;
        public static final int Gallery = 29467;
        public static final int Color = 29468;
        public static final int TextColor = 29469;
        public static final int File = 29470;
        public static final int View = 29471;
        public static final int Help = 29472;
        public static final int ContextMenuSeries = 29473;
        public static final int ContextMenuBack = 29474;
        public static final int ContextMenuAxis = 29475;
        public static final int ContextMenuTitle = 29476;
        public static final int ContextMenuBar = 29477;
        public static final int ToolBars = 29478;
        public static final int ContextMenuCustomGridLine = 29479;
        public static final int ContextMenuAxisSection = 29480;
        public static final int Line = 29481;
        public static final int Bar = 29482;
        public static final int Area = 29483;
        public static final int Scatter = 29484;
        public static final int Pie = 29485;
        public static final int Curve = 29486;
        public static final int Pareto = 29487;
        public static final int Step = 29488;
        public static final int HighLowClose = 29489;
        public static final int Surface = 29490;
        public static final int Radar = 29491;
        public static final int Cube = 29492;
        public static final int Doughnut = 29493;
        public static final int Pyramid = 29494;
        public static final int Bubble = 29495;
        public static final int OpenHighLowClose = 29496;
        public static final int Candlestick = 29497;
        public static final int Contour = 29498;
        public static final int CurveArea = 29499;
        public static final int Gantt = 29500;
        public static final int StackedNo = 29501;
        public static final int Stacked = 29502;
        public static final int Stacked100 = 29503;
        public static final int AxesNone = 29504;
        public static final int Axes3DFrame = 29505;
        public static final int AxesMath = 29506;
        public static final int AxesFlatFrame = 29507;
        public static final int FillModeSolid = 29508;
        public static final int FillModeMonochrome = 29509;
        public static final int FillModePattern = 29510;
        public static final int FillModeGradient = 29511;
        public static final int ColorSelector = 29512;
        public static final int PersonalizedOptions = 29513;
        public static final int LoadPersonalized = 29514;
        public static final int SavePersonalized = 29515;
        public static final int RestoreDefaults = 29516;
        public static final int Antialiasing = 29517;
        public static final int PaletteSelector = 29518;
        public static final int RotateY = 29519;
        public static final int RotateX = 29520;
        public static final int View3D = 29521;
        public static final int AxesSettings = 29522;
        public static final int AxisGrid = 29523;
        public static final int AxisInterlaced = 29524;
        public static final int AxisVisible = 29525;
        public static final int AxisShowLabels = 29526;
        public static final int AxisVertical = 29527;
        public static final int Axis2Levels = 29528;
        public static final int AxisXGrid = 29529;
        public static final int AxisXInterlaced = 29530;
        public static final int AxisXVisible = 29531;
        public static final int AxisXShowLabels = 29532;
        public static final int AxisXVertical = 29533;
        public static final int AxisX2Levels = 29534;
        public static final int AxesOptionsDialog = 29535;
        public static final int RestrictedGallery = 29536;
        public static final int AxesYAxisTitle = 29537;
        public static final int AxesXAxisTitle = 29538;
        public static final int ContextMenuTool = 29539;
        public static final int ToolLeft = 29540;
        public static final int ToolTop = 29541;
        public static final int ToolRight = 29542;
        public static final int ToolBottom = 29543;
        public static final int PrintPreview = 29544;
        public static final int ShowText = 29545;
        public static final int BringSeriesToFront = 29546;
        public static final int SendSeriesToBack = 29547;
        public static final int StackedSelector = 29548;
        public static final int ScrollForward = 29549;
        public static final int ScrollBack = 29550;
        public static final int ScrollForwardPage = 29551;
        public static final int ScrollBackPage = 29552;
        public static final int ZoomMenu = 29553;
        public static final int Zoom100 = 29554;
        public static final int Zoom150 = 29555;
        public static final int Zoom200 = 29556;
        public static final int Zoom400 = 29557;
        public static final int Compact = 29558;
        public static final int CompactNone = 29559;
        public static final int CompactDay = 29560;
        public static final int CompactWeek = 29561;
        public static final int CompactMonth = 29562;
        public static final int CompactQuarter = 29563;
        public static final int CompactYear = 29564;
        public static final int Apply = 29696;
        /**
         * Raw code. It is public and not final, so any holder can change it, and isEqual and
         * getHashCode read it directly.
         */
        public int mValue;

        /**
         * Starts at None, code 0.
         */
        public Underlying() {
            this(None);
        }

        public Underlying(int value) {
            mValue = value;
        }

        /**
         * This does not chain to this(int), so mValue starts at Java's default 0 until assign
         * copies the constant's code through copyFrom. The result is a separate object, not the
         * constant's own Underlying.
         */
        public Underlying(CommandId value) {
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
            // The base-class copy runs first. The cast throws ClassCastException when obj is not
            // an Underlying.
            super.copyFrom(obj);
            mValue = ((Underlying)obj).mValue;
            return this;
        }

        public Underlying assign(Underlying obj) {
            // Returns this object after copying, so the constructor above can call it on a fresh
            // instance.
            return (Underlying)copyFrom(obj);
        }

        public Underlying copy() {
            // cloneObject is inherited, and its result is cast back to Underlying.
            return (Underlying)(cloneObject());
        }

        public static Underlying fromValue(int value) {
            // No check is made that a constant has this code: fromValue(12345) succeeds, but
            // calling toEnum on the result then throws.
            return new Underlying((CommandId.Underlying.None + value));
        }

        public static int getValue(Underlying enumValue) {
            // Reverses the offset of fromValue, so getValue(fromValue(n)) == n for any int n.
            return enumValue.mValue - CommandId.Underlying.None;
        }

        public static int getValue(com.belnevo.sfxnet.System.Enum enumValue) {
            // Throws ClassCastException for an Enum that is not this Underlying type; the overload
            // below does the same for other Objects.
            return getValue((Underlying)enumValue);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object enumValue) {
            return getValue((Underlying)enumValue);
        }

        /**
         * Reports that this is not a flags enum, yet combine and toSet below still treat codes as
         * bit patterns.
         */
        public boolean isFlags() {
            return false;
        }

        public static Underlying getUnderlying(CommandId value) {
            // Returns the constant's own Underlying, not a copy, so any write to its mValue is
            // seen through that constant afterwards.
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<CommandId> setValues) {
            // An empty set yields 0, the code of None. Codes of different commands share bits, so
            // an OR can equal a third code: Print 29442 | PageSetup 29444 gives 29446, the code of
            // Rotate.
            int result = 0;
            for (CommandId value : setValues) {
                result |= value.mUnderlyingValue.mValue;
            }
            // A new object is built, so no constant's Underlying is altered by combining.
            Underlying underlying = new Underlying();
            underlying.mValue = result;
            return underlying;
        }

        public static CommandId toEnum(Underlying enumValue) {
            // Scans in declaration order and returns the first constant whose code matches.
            // Duplicates such as 29440 therefore resolve to the earlier constant.
            for (CommandId value : CommandId.values()) {
                if (value.mUnderlyingValue.mValue - CommandId.Underlying.None == CommandId.Underlying.getValue(enumValue)) {
                    return value;
                }
            }
            // Reached when no constant has the code, for example 30208 or an OR from combine that
            // matches nothing.
            throw new IllegalArgumentException();
        }

        // Collects every constant whose bits are still contained in the remaining value.
        public static EnumSet<CommandId> toSet(Underlying enumValue) {
            // values() returns a fresh array in declaration order, and enums sort by ordinal,
            // which is that same order. Earlier constants therefore claim shared bits before later
            // ones.
            CommandId[] values = CommandId.values();
            Arrays.sort(values);
            EnumSet<CommandId> result = EnumSet.noneOf(CommandId.class);
            // temp holds the bits not yet claimed by an earlier constant.
            int temp = CommandId.Underlying.getValue(enumValue);
            for (CommandId value : values) {
                if ((value.mUnderlyingValue.mValue & temp) == value.mUnderlyingValue.mValue) {
                    // The test above proved that all of this constant's bits are set in temp, so
                    // subtracting clears exactly those bits. Later constants that need them then
                    // no longer match.
                    temp -= value.mUnderlyingValue.mValue;
                    result.add(value);
                }
            }
            return result;
        }

        public Enum<?> asEnum() {
            // Throws IllegalArgumentException through toEnum when mValue matches no constant.
            return toEnum(this);
        }

        public EnumSet<?> asSet() {
            // Unchecked cast of toSet's result to the declared wildcard type.
            return (EnumSet<CommandId>)(toSet(this));
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
            // Null, any other class and any subclass of Underlying compare unequal; only mValue is
            // compared after that.
            if (obj == null) {
                return false;
            }
            if (!(obj.getClass().equals(Underlying.class))) {
                return false;
            }
            return mValue == ((Underlying)obj).mValue;
        }

        /**
         * Depends only on mValue, keeping it consistent with isEqual.
         */
        protected int getHashCode() {
            // The int addition wraps on overflow, so every mValue gives a defined hash.
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly() {
            // Builds a new instance on every call.
            return new ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum copyEnum() {
            // Delegates to copy, so callers get a separate Underlying that they can change without
            // touching a constant.
            return copy();
        }

        public Copyable copyValue() {
            return copy();
        }
    }

    /**
     * Assigned once per constant. The reference is final, but the object's mValue is not.
     */
    public final CommandId.Underlying mUnderlyingValue;

    private CommandId(int value) {
        // Uses the int constructor, so each constant owns a distinct Underlying.
        mUnderlyingValue = new CommandId.Underlying(value);
    }
}
