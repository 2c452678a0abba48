/*
 * Names the one field of the sendGeterDeviceInfo arguments for Thrift's reflective access, pairing
 * wire id 1 with the name geterDeviceInfo.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendGeterDeviceInfoArgsField implements TFieldIdEnum {
    GETER_DEVICE_INFO("geterDeviceInfo");

    private static final Map NAME_MAP = new HashMap();
    private final String fieldName;

    /**
     * Maps a wire id back to its constant; any id other than 1, such as 2, returns null, which
     * callers must handle.
     */
    public static SendGeterDeviceInfoArgsField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return GETER_DEVICE_INFO;
            default:
                return null;
        }
    }

    private SendGeterDeviceInfoArgsField(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns 1 without storing it, which holds only while GETER_DEVICE_INFO is the sole constant.
     */
    public final short getThriftFieldId() {
        return 1;
    }

    public final String getFieldName() {
        return fieldName;
    }

    static {
        Iterator iterator = EnumSet.allOf(SendGeterDeviceInfoArgsField.class).iterator();
        while (iterator.hasNext()) {
            SendGeterDeviceInfoArgsField field = (SendGeterDeviceInfoArgsField) iterator.next();
            NAME_MAP.put(field.getFieldName(), field);
        }
    }
}
