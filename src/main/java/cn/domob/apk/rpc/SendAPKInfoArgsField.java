/*
 * Lists the fields of the sendAPKInfo argument struct, pairing each with its Thrift id and name so
 * that generic code can map ids to fields.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendAPKInfoArgsField implements TFieldIdEnum {
    APK_INFO((short) 1, "apkInfo");

    /**
     * Filled once by the static block from every constant, keyed by field name.
     */
    private static final Map byName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static {
        Iterator iterator = EnumSet.allOf(SendAPKInfoArgsField.class).iterator();
        while (iterator.hasNext()) {
            SendAPKInfoArgsField field = (SendAPKInfoArgsField) iterator.next();
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Only id 1 is known; any other id yields null, which callers must handle.
     */
    public static SendAPKInfoArgsField findByThriftId(int thriftFieldId) {
        switch (thriftFieldId) {
      case 1:
          return APK_INFO;
      default:
          return null;
        }
    }

    private SendAPKInfoArgsField(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return thriftFieldId;
    }

    @Override
    public final String getFieldName() {
        return fieldName;
    }
}
