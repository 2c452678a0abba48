/*
 * A mutable pair of name and value strings; both stay null until their setters are called.
 */
package cn.domob.app.gamecenter.uihelper;

public final class NameValue {	

	private String name;
	private String value;
	
	public final String getName(){
		return name;
	}
	
	public final void setName(String val){
		this.name=val;
	}
	
	public final String getValue(){
		return value;
	}
	
	public final void setValue(String val){
		this.value=val;
	}
	
	
}
