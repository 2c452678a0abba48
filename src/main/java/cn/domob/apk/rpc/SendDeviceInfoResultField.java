/*
 * Lists the only field of the SendDeviceInfoResult struct for Thrift and lets code find it in two
 * ways: by numeric id through findByThriftId, or by name through a map that is filled once when
 * the enum class loads.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids for the result struct. Its single field, success, uses Thrift id 0.
 */
public enum SendDeviceInfoResultField implements TFieldIdEnum
{
  SUCCESS("success");

  /**
   * Keyed by field name, so "success" maps to SUCCESS; the static block below fills it after the
   * constants exist.
   */
  private static final Map fieldsByName;
  private final short thriftFieldId;
  private final String fieldName;

  static
  {
    fieldsByName = new HashMap();
    for (SendDeviceInfoResultField field : EnumSet.allOf(SendDeviceInfoResultField.class))
    {
      fieldsByName.put(field.getFieldName(), field);
    }
  }

  /**
   * Only id 0 is known; any other id returns null.
   */
  public static SendDeviceInfoResultField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 0:
      return SUCCESS;
    default:
      return null;
    }
  }

  private SendDeviceInfoResultField(String fieldName)
  {
    // The id is fixed at 0 for every constant rather than taken from a parameter, which keeps it
    // in step with findByThriftId's only case.
    this.thriftFieldId = 0;
    this.fieldName = fieldName;
  }

  @Override
  public final short getThriftFieldId()
  {
    return this.thriftFieldId;
  }

  @Override
  public final String getFieldName()
  {
    return this.fieldName;
  }
}
