/*
 * Event arguments carrying a type and an assembly, both fixed by the constructor, plus a data
 * object that can be set after creation. copyFrom copies all three references.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;

public class TypeEventArgs extends EventArgs {

    private Type type = null;
    private Assembly assembly = null;
    private com.belnevo.sfxnet.System.Object data = null;

    public Type getType() {
        return this.type;
    }
    public Assembly getAssembly() {
	    return this.assembly;
    }
    public com.belnevo.sfxnet.System.Object getData() {
        return this.data;
    }
    /**
     * data is the only field that can change after construction.
     */
    public void setData(com.belnevo.sfxnet.System.Object data) {
    	this.data = data;
    }

    public TypeEventArgs(Type type, Assembly assembly) {
    	super();
        this.type = type;
        this.assembly = assembly;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
    	super.copyFrom((TypeEventArgs)other);
    	this.type = ((TypeEventArgs)other).type;
    	this.assembly = ((TypeEventArgs)other).assembly;
    	this.data = ((TypeEventArgs)other).data;
    	return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
