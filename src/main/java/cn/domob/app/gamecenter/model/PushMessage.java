/*
 * A mutable holder for one pushed message: every field is a string with a plain getter and setter
 * and no checks. Gson sets the private fields directly, so a key absent from the server's JSON
 * leaves its field null. Renaming a field changes which JSON key it reads.
 */
package cn.domob.app.gamecenter.model;

/**
 * A message pulled from the server; Gson fills it by the field names.
 */
public class PushMessage {
	private String id;
	private String title;
	private String content;
	private String type;
	private String targetId;
	private String name;
	private String refer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
}
