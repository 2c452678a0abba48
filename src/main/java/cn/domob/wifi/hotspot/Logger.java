package cn.domob.wifi.hotspot;

public final class Logger {
	private String tag;
	
	public Logger(String tag){
		this.tag=tag;
	}
}
