/*
 * Names the only field of the urgent-data argument struct, urgentData with id 1. Code can look it
 * up by id through findByThriftId or by name through a map that is filled when the class loads.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Thrift field ids for the urgent-data arguments. Id 1 must match the id that both schemes read
 * and write.
 */
public enum SenderSendUrgentDataArgsField
  implements TFieldIdEnum
{
  URGENT_DATA((short)1, "urgentData");

  /**
   * Created here and filled by the static block at the end; textual order matters, because the
   * block would meet a null map if it ran before this initializer.
   */
  private static final Map<String, SenderSendUrgentDataArgsField> fieldsByName = new HashMap();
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
   * Any id other than 1 yields null rather than an exception.
   */
  public static SenderSendUrgentDataArgsField findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return URGENT_DATA;
    }
    return null;
  }

  private SenderSendUrgentDataArgsField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  static
  {
    // EnumSet.allOf returns the constants in declaration order; a second constant with the same
    // name would overwrite the earlier entry.
    for (SenderSendUrgentDataArgsField field : EnumSet.allOf(SenderSendUrgentDataArgsField.class))
      fieldsByName.put(field.getFieldName(), field);
  }
}
