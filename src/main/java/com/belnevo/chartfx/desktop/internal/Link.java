/*
 * Describes a chart hyperlink: a URL, a target, a post-back URL, six script handler strings and an
 * int mask of LinkFlag bits. getSource passes a non-empty URL through urlMapper.mapLink and then
 * resolveMacros, which formats it against chartContext only when the ContainsMacros bit is set and
 * both context and mapper are present. The ContainsMacros bit is recomputed from the URL in
 * updateMacroFlag, both when setUrl runs and after serialize reads the flags as separate
 * properties. serialize exchanges every string property through the notifier and then exchanges
 * the flags, either bit by bit or as one enum value depending on the notifier's flags. setContext
 * and withContext bind the context and mapper, and markDirty turns the mapper on when there is a
 * URL to map.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public final class Link extends com.belnevo.sfxnet.System.Object implements TargetProvider, IDataBindable {

    /**
     * Each constant carries its own bit, so several flags can be OR-ed into the single int
     * m_flags.
     */
    private enum LinkFlag {

        PostBackOnEvent(0x0001),

        ContainsMacros(0x0002),

        Reload(0x0004),

        PostBackOnEventDefault(0x0008),

        ForceCallback(0x0010);

        public final Underlying mUnderlyingValue;

        LinkFlag(int value) {
            this.mUnderlyingValue = new Underlying(value);
        }

        // Integer-backed value wrapper for the flags above
        public static class Underlying extends com.belnevo.sfxnet.System.Enum {
            /**
             * These ints repeat the bit values of the enum constants so that the rest of Link can
             * test and combine m_flags with plain int operators.
             */
            public static final int PostBackOnEvent = 1;
            public static final int ContainsMacros = 2;
            public static final int Reload = 4;
            public static final int PostBackOnEventDefault = 8;
            public static final int ForceCallback = 16;

            public int mValue;

            public Underlying() {
                this(0);
            }

            public Underlying(int value) {
                this.mValue = value;
            }

            public Underlying(LinkFlag flag) {
                // Takes the value from the flag's own wrapper through assign, which copies mValue.
                copyFrom(flag.mUnderlyingValue);
            }

            public Underlying copyFrom(Underlying source) {
                return (Underlying) assign((com.belnevo.sfxnet.System.Object) source);
            }
            @Override
            public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
                super.assign(source);
                this.mValue = ((Underlying) source).mValue;
                return this;
            }

            public Underlying copy() {
                return (Underlying) cloneObject();
            }

            public static Underlying of(int value) {
                return new Underlying(value);
            }

            public static int getValue(Underlying element) {
                return element.mValue;
            }

            public static int getEnumValue(com.belnevo.sfxnet.System.Enum element) {
                return getValue((Underlying) element);
            }

            public static int getObjectValue(com.belnevo.sfxnet.System.Object element) {
                return getValue((Underlying) element);
            }

            public Enum<?> toJavaEnum() {
                return toFlag(this);
            }

            public EnumSet<?> toJavaEnumSet() {
                return toFlagSet(this);
            }
            @Override
            protected int getHashCode() {
                // Equal mValue gives an equal hash, which matches isEqual comparing only mValue.
                return Underlying.class.hashCode() + this.mValue;
            }

            public static Underlying getUnderlying(LinkFlag flag) {
                return flag.mUnderlyingValue;
            }

            public static Underlying combine(EnumSet<LinkFlag> flags) {
                // ORs the bits of every flag in the set; an empty set yields 0.
                int res = 0;
                for(LinkFlag flag: flags) {
                    res = res | flag.mUnderlyingValue.mValue;
                }
                return new Underlying(res);
            }

            public static LinkFlag toFlag(Underlying value) {
                // Only an exact single-flag value matches; a combined value such as 3 throws
                // IllegalArgumentException, so masks have to go through toFlagSet instead.
                for(LinkFlag flag: LinkFlag.values()) {
                    if(flag.mUnderlyingValue.mValue == value.mValue) {
                        return flag;
                    }
                }
                throw new IllegalArgumentException();
            }

            public static EnumSet<LinkFlag> toFlagSet(Underlying value) {
                LinkFlag[] flags = LinkFlag.values();
                // Enum arrays sort by ordinal, which here is ascending bit order because the
                // constants are declared from 1 up to 16.
                Arrays.sort(flags);
                EnumSet<LinkFlag> res = EnumSet.noneOf(LinkFlag.class);
                int rem = value.mValue;

                for(LinkFlag flag: flags) {
                    // A flag is added when all of its bits are present in what remains, and those
                    // bits are then removed; for example, 13 yields PostBackOnEvent, Reload and
                    // PostBackOnEventDefault with 0 left over. Bits that belong to no flag, such
                    // as 32, are dropped without error.
                    if ((flag.mUnderlyingValue.mValue & rem) == flag.mUnderlyingValue.mValue) {
                        rem -= flag.mUnderlyingValue.mValue;
                        res.add(flag);
                    }
                }
                return res;
            }

            public boolean isCombinable() { return false; }

            public com.belnevo.sfxnet.System.Enum cloneAsEnum() { return copy(); }

            public com.belnevo.sfxnet.internal.EnumValue cloneAsValue() { return copy(); }

            protected boolean isEqual(com.belnevo.sfxnet.System.Object b) {
                if (b == null) return false;
                // Uses an exact class match, so a subclass instance with the same mValue is never
                // equal.
                if (!((Object) b).getClass().equals(Underlying.class)) return false;
                return this.mValue == ((Underlying) b).mValue;
            }

            public static Assembly GetAssembly() {
                return new ChartFX_WinForms();
            }
        }
    }

    public static final class LinkSymbolCodes extends com.belnevo.sfxnet.System.Object {
        public final static char symbolP = 'P';

        public final static char symbolX = 'X';

        public final static char symbolY = 'Y';

        public final static char symbolB = 'B';

        public final static char symbolT = 'T';

        public final static char symbolG = 'G';

        public final static char symbolS = 'S';

        public final static char symbolD = 'D';

        public final static char symbolLowerS = 's';

        public final static char symbolE = 'E';

        public final static char symbolLowerT = 't';

    }

    public static final class LinkTypeCodes extends com.belnevo.sfxnet.System.Object {
        public final static char codeC = 'C';

        public final static char codeP = 'P';

        public final static char codeA = 'A';

        public final static char codeU = 'U';

        public final static char codeH = 'H';
    }

    private String m_url = null;
    /**
     * Bit mask built from the LinkFlag.Underlying constants; setReload, setContainsMacros,
     * updateMacroFlag and setContextForceCallback each change only their own bits.
     */
    private int m_flags = 0;
    private ChartContext chartContext = null;
    private String target = null;
    /**
     * Used for three things: mapping the URL in getSource, formatting macros in resolveMacros, and
     * being enabled in markDirty.
     */
    private IStringFormatter urlMapper = null;

    private String postBackUrl = null;
    private String onMouseOver = null;
    private String onMouseOut = null;
    private String onClick = null;
    private String onMouseDown = null;
    private String onMouseUp = null;
    private String onContextMenu = null;

    public Link() {
    }

    public Link(ChartContext chartContext, IStringFormatter urlMapper, boolean postBackEnabled) {
        setContext(chartContext, urlMapper);
        if(postBackEnabled) {
            // Sets both the live bit and its default, so serialize later treats "PostBack" as
            // defaulting to true for this link.
            this.m_flags |= LinkFlag.Underlying.PostBackOnEvent | LinkFlag.Underlying.PostBackOnEventDefault;
        }
    }

    public String getSource() {
        // A null or empty URL is returned unchanged; only a non-empty URL is mapped first and then
        // has its macros resolved, in that order.
        if(!com.belnevo.sfxnet.System.String.isNullOrEmpty(this.m_url)) {
            String url = this.m_url;
            if(this.urlMapper != null) {
                url = this.urlMapper.mapLink(this.m_url);
            }
            url = resolveMacros(url);
            return url;
        }
        return this.m_url;
    }

    public boolean isVisible() {
        // The check is for null, not for empty, so an empty URL string already makes this return
        // false.
        if(this.m_url != null) {
            return false;
        }
        if(canMapUrl()) {
            return false;
        }
        // True only when there is no URL, canMapUrl is false and all six handlers are null or
        // empty; target and postBackUrl play no part in the result.
        if(com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onMouseOver)
                && com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onMouseOut)
                && com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onClick)
                && com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onMouseDown)
                && com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onMouseUp)
                && com.belnevo.sfxnet.System.String.isNullOrEmpty(this.onContextMenu)) {
            return true;
        }
        return false;
    }

    public boolean isLocked() {
        // A non-empty URL always gives false; without one, the result follows isContainsMacros.
        if(!com.belnevo.sfxnet.System.String.isNullOrEmpty(this.m_url)) {
            return false;
        }
        return isContainsMacros();
    }

    private boolean canMapUrl() {
        // Needs both a mapper and a context; without either, the flag is never consulted.
        if(this.urlMapper == null || this.chartContext == null) {
            return false;
        }
        return isContainsMacros();
    }


    public String getUrl() {
        return this.m_url;
    }

    public void setUrl(String value) {
        this.m_url = value;
        // Recomputes the ContainsMacros bit from the new URL and then lets markDirty enable the
        // mapper if one is bound.
        updateMacroFlag();
        markDirty();
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String value) {
        // Does not touch the flags or the mapper.
        this.target = value;
    }

    public boolean isReload() {
        return (this.m_flags & LinkFlag.Underlying.Reload) != 0;
    }

    public void setReload(boolean value) {
        if(value) {
            this.m_flags |= LinkFlag.Underlying.Reload;
        } else {
            this.m_flags &= ~LinkFlag.Underlying.Reload;
        }
    }

    public boolean isContainsMacros() {
        // Tests the PostBackOnEvent bit (1); the ContainsMacros bit (2) is tested separately, in
        // resolveMacros.
        return (this.m_flags & LinkFlag.Underlying.PostBackOnEvent) != 0;
    }

    /**
     * Sets or clears only the PostBackOnEvent bit; the ContainsMacros bit stays as updateMacroFlag
     * left it.
     */
    public void setContainsMacros(boolean value) {
        if(value) {
            this.m_flags |= LinkFlag.Underlying.PostBackOnEvent;
        } else {
            this.m_flags &= ~LinkFlag.Underlying.PostBackOnEvent;
        }
    }

    public void setContext(ChartContext chartContext, IStringFormatter urlMapper) {
        // Passing false here leaves any existing ForceCallback bit in place, because
        // setContextForceCallback only ever sets that bit and never clears it.
        setContextForceCallback(chartContext, urlMapper, false);
    }

    public void setContextForceCallback(ChartContext chartContext, IStringFormatter urlMapper, boolean forceCallback) {
        this.chartContext = chartContext;
        this.urlMapper = urlMapper;
        if(forceCallback) {
            this.m_flags |= LinkFlag.Underlying.ForceCallback;
        }
        // Enables the mapper only when a URL or post-back URL is already present.
        markDirty();
    }

    @Override
    public void serialize(boolean read, IPropertyNotifier notifier) {
        // Each string is handed to the notifier inside args and read back from args.text, so the
        // notifier can either record or replace it.
        IPropertyNotifier.StringPropertyArgs args = new IPropertyNotifier.StringPropertyArgs("Url", this.m_url);
        notifier.notifyStringProperty(args);
        this.m_url = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("Target", this.target);
        notifier.notifyStringProperty(args);
        this.target = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("PostBackUrl", this.postBackUrl);
        notifier.notifyStringProperty(args);
        this.postBackUrl = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnMouseOver", this.onMouseOver);
        notifier.notifyStringProperty(args);
        this.onMouseOver = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnMouseOut", this.onMouseOut);
        notifier.notifyStringProperty(args);
        this.onMouseOut = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnClick", this.onClick);
        notifier.notifyStringProperty(args);
        this.onClick = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnMouseDown", this.onMouseDown);
        notifier.notifyStringProperty(args);
        this.onMouseDown = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnMouseUp", this.onMouseUp);
        notifier.notifyStringProperty(args);
        this.onMouseUp = args.text;

        args = new IPropertyNotifier.StringPropertyArgs("OnContextMenu", this.onContextMenu);
        notifier.notifyStringProperty(args);
        this.onContextMenu = args.text;

        // When notifier flag bit 2 is set, Reload and PostBack are exchanged as separate
        // properties; the PostBack default is whether PostBackOnEventDefault is set. Afterwards
        // the ContainsMacros bit is recomputed from the URL that was just read.
        if((notifier.getFlags() & 2) != 0) {
            int flags = this.m_flags;
            flags = (int) GraphicsUtil.updateFlags(notifier, "Reload", flags, LinkFlag.Underlying.Reload, false, true);
            flags = (int) GraphicsUtil.updateFlags(notifier, "PostBack", flags, LinkFlag.Underlying.PostBackOnEvent, (this.m_flags & LinkFlag.Underlying.PostBackOnEventDefault) != 0, true);
            this.m_flags = flags;
            updateMacroFlag();
        } else {
            // Otherwise the whole mask is exchanged as one enum value with a default of 0 and
            // stored as returned, without recomputing the macro bit.
            int resolvedValue = LinkFlag.Underlying.getEnumValue(notifier.resolveEnum(null, LinkFlag.Underlying.of(this.m_flags), LinkFlag.Underlying.of(0)));
            this.m_flags = resolvedValue;
        }
    }

    @Override
    public String toString() {
        return "Hyperlink";
    }

    public String getUrlText() {
        return buildUrl(this.chartContext, this.urlMapper);
    }

    public static String buildUrl(ChartContext context, IStringFormatter mapper) {
        // A null context gives an empty string rather than null.
        if(context == null) {
            return com.belnevo.sfxnet.System.String.Empty;
        } else {
            String url = context.getItemName(1);
            com.belnevo.sfxnet.System.Object value = context.getItemValue(5);
            if(mapper != null && value != null) {
                // With a mapper and a non-null item value, the name is wrapped as "E,index,name"
                // in the invariant culture; for example, extension index 3 and name "Sales" give
                // "E,3,Sales".
                url = com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2}", new com.belnevo.sfxnet.System.Object[] {Char.box('E'), Int32.box(mapper.getExtensionIndex(value)), com.belnevo.sfxnet.System.String.fromString(url)});
            }
            return url;
        }
    }

    private static boolean containsMacro(String url) {
        if(url != null) {
            // Scans each '%' in turn and reports a macro at the first one followed by a
            // non-whitespace character; a '%' at the end or before a space does not count. For
            // example, "a% b%x" is true because of the '%' at index 4.
            for(int i = 0;;) {
                i = com.belnevo.sfxnet.System.String.indexOf(url, '%', i);
                if(i < 0) {
                    break;
                }
                if(i + 1 < com.belnevo.sfxnet.System.String.getLength(url)) {
                    if(!Char.isWhiteSpace(com.belnevo.sfxnet.System.String.charAt(url, i + 1))) {
                        return true;
                    }
                }
                // Moves past the current '%' so that the next indexOf call cannot find the same
                // position again.
                i++;
            }
        }
        return false;
    }

    private void updateMacroFlag() {
        final int FLAG_BITS = LinkFlag.Underlying.ContainsMacros;
        // Clears the ContainsMacros bit and sets it again only if the URL holds a macro, leaving
        // every other bit unchanged; a null URL always clears it.
        this.m_flags = (this.m_flags & ~(FLAG_BITS)) | (containsMacro(this.m_url) ? FLAG_BITS : 0);
    }

    private void markDirty() {
        if(this.urlMapper != null && (this.m_url != null || this.postBackUrl != null)) {
            this.urlMapper.setEnabled(true);
        }
    }

    public Link withContext(ChartContext chartContext, IStringFormatter urlMapper) {
        // Clones first, so the source keeps its own context and mapper; the flags are not
        // recomputed and markDirty is not called for the clone.
        Link link = (Link) cloneObject();
        link.chartContext = chartContext;
        link.urlMapper = urlMapper;
        return link;
    }

    public String resolveMacros(String url) {
        String res = url;
        // Formats only when the macro bit is set and both mapper and context are present; in every
        // other case the URL is returned unchanged.
        if((this.m_flags & LinkFlag.Underlying.ContainsMacros) != 0) {
            if(this.urlMapper != null && this.chartContext != null) {
                return this.urlMapper.formatWithStyle(res, this.chartContext);
            }
        }
        return res;
    }

    public static Link readLink(IPropertyNotifier notifier, com.belnevo.sfxnet.System.Object defaultValue) {
        return (Link) notifier.resolveValue("Link", defaultValue, "Link", 0);
    }

    public boolean isPostBackDefaultDiffers() {
        // True when the default bit and the PostBackOnEvent bit disagree: for example, flags 1
        // give true, while flags 9 or 0 give false.
        return ((this.m_flags & LinkFlag.Underlying.PostBackOnEventDefault) !=  0) != isContainsMacros();
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
        super.assign((Link) source);
        this.m_url = ((Link) source).m_url;
        this.m_flags = ((Link) source).m_flags;
        // The context and mapper references are shared with the source, not copied.
        this.chartContext = ((Link) source).chartContext;
        this.target = ((Link) source).target;
        this.urlMapper = ((Link) source).urlMapper;
        this.postBackUrl = ((Link) source).postBackUrl;
        this.onMouseOver = ((Link) source).onMouseOver;
        this.onMouseOut = ((Link) source).onMouseOut;
        this.onClick = ((Link) source).onClick;
        this.onMouseDown = ((Link) source).onMouseDown;
        this.onMouseUp = ((Link) source).onMouseUp;
        this.onContextMenu = ((Link) source).onContextMenu;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
