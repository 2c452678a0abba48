/*
 * Lists the one field, apkData, with its Thrift id and name, so that SendApkArgs can translate
 * between wire ids and field handles.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendApkArgsField implements TFieldIdEnum {
    APK_DATA((short) 1, "apkData");

    private static final Map byName = new HashMap();

    /**
     * Only id 1 resolves. Any other id yields null, which fieldForId returns unchanged.
     */
    public static SendApkArgsField findByThriftId(int fieldId) {
	switch (fieldId) {
	case 1:
	    return APK_DATA;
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

    private SendApkArgsField(short thriftId, String fieldName) {
	this.thriftId = thriftId;
	this.fieldName = fieldName;
    }

    static {
	// Runs after the constants and byName have been initialized. That is why the name map is
	// filled here: the enum constructor runs too early to reach byName.
	for (SendApkArgsField field : EnumSet
		.allOf(SendApkArgsField.class)) {
	    byName.put(field.getFieldName(), field);
	}
    }
}
