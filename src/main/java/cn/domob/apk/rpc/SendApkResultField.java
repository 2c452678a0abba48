/*
 * Lists the one field, success, with its Thrift id 0 and its name, so that SendApkResult can map
 * wire ids to field handles.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendApkResultField implements TFieldIdEnum {
    SUCCESS((short) 0, "success");

    private static final Map byName = new HashMap();

    /**
     * Only id 0 resolves to SUCCESS. Every other id returns null.
     */
    public static SendApkResultField findByThriftId(int fieldId) {
	switch (fieldId) {
	case 0:
	    return SUCCESS;
	default:
	    return null;
	}
    }

    private final short thriftId;
    private final String fieldName;

    public short getThriftFieldId() {
	return this.thriftId;
    }

    public String getFieldName() {
	return this.fieldName;
    }

    private SendApkResultField(short thriftId, String fieldName) {
	this.thriftId = thriftId;
	this.fieldName = fieldName;
    }

    static {
	// Fills byName here because the constants are built before byName exists. Only this later
	// static block can reach the map.
	for (SendApkResultField field : EnumSet
		.allOf(SendApkResultField.class)) {
	    byName.put(field.getFieldName(), field);
	}
    }
}
