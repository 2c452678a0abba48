/*
 * Names the single field of the senderSendUrgentData result, success, with Thrift id 0 and wire
 * name "success". This enum is how field ids and names are resolved for the result struct.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SenderSendUrgentDataResultField
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success");

  private static final Map<String, SenderSendUrgentDataResultField> fieldsByName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  public short getThriftFieldId()
  {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  /**
   * Id 0 is the slot Thrift uses for a method's return value. Every other id gives null, and that
   * null is how fieldForId reports an unknown field.
   */
  public static SenderSendUrgentDataResultField findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 0:
      return SUCCESS;
    }
    return null;
  }

  private SenderSendUrgentDataResultField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  static
  {
    for (SenderSendUrgentDataResultField field : EnumSet.allOf(SenderSendUrgentDataResultField.class))
      fieldsByName.put(field.getFieldName(), field);
  }
}
