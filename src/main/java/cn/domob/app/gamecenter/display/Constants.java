/*
 * Holds static string constants only; KEY_PREFIXES includes wd_conn, the event
 * MyGameTransSendClickListener reports on a send tap.
 */
package cn.domob.app.gamecenter.display;

public final class Constants {
	/* the newest games, a sibling of the best list */
	public static final String URL_NEWEST_APP = "http://g.gamecenter.example/g//game/newest";

	/* the events whose report URLs util.AppUtil.report stores in key_value_tab */
	public static final String[] KEY_PREFIXES = { "wd_conn", "wd_connsuccess", "wd_begin",
			"wd_end", "wd_close", "wd_install", "wd_installsuccess" };
}
