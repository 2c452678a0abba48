/*
 * Lists the fields of the sendAPKInfo result struct, pairing each with its Thrift id and name. The
 * return value uses id 0, the id Thrift reserves for a call's success value.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendAPKInfoResultField implements TFieldIdEnum {
    SUCCESS((short) 0, "success");

    /**
     * Filled once by the static block from every constant, keyed by field name.
     */
    private static final Map byName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static {
        Iterator iterator = EnumSet.allOf(SendAPKInfoResultField.class).iterator();
        while (iterator.hasNext()) {
            SendAPKInfoResultField field = (SendAPKInfoResultField) iterator.next();
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Only id 0 maps to a field; any other id yields null.
     */
    public static SendAPKInfoResultField findByThriftId(int thriftFieldId) {
        switch (thriftFieldId) {
      case 0:
          return SUCCESS;
      default:
          return null;
        }
    }

    private SendAPKInfoResultField(short thriftFieldId, String fieldName) {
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
