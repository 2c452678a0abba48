/*
 * Carries the single string result of the sendGeterDeviceInfo call and lets the Thrift runtime
 * read, write, copy, compare and print it. The static block registers a standard and a tuple
 * scheme factory and publishes immutable field metadata. read and write pick the codec by the
 * protocol's scheme class. The generic field accessors turn the field enum into a case number
 * through a lazily built ordinal table. An unset success is null, and equals, compareTo and
 * toString all treat null as "absent".
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendDeviceInfoResult implements Serializable, Cloneable, TBase{
  static final TStruct STRUCT_DESC = new TStruct("sendGeterDeviceInfo_result");
  
  /**
   * Field id 0 is the slot Thrift uses for a service method's return value. The type is STRING, so
   * the codecs expect success to be a String.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRING, (short)0);
  public String success;
  
  public static final Map metaDataMap;
  
  /**
   * Keyed by scheme class. read and write look up only these two keys, so a protocol must report
   * StandardScheme or TupleScheme.
   */
  private static final Map schemes = new HashMap();
  
  static {
    schemes.put(StandardScheme.class, new SendDeviceInfoResultStandardSchemeFactory((byte) 0));
    schemes.put(TupleScheme.class, new SendDeviceInfoResultTupleSchemeFactory((byte) 0));
    
    Map tmpMap = new EnumMap(SendDeviceInfoResultField.class);
    tmpMap.put(SendDeviceInfoResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendDeviceInfoResult.class, metaDataMap);
  }

  public SendDeviceInfoResult() {
  }

  /**
   * Copies only a set value. Sharing the reference is enough because String is immutable.
   */
  private SendDeviceInfoResult(SendDeviceInfoResult other) {
    if (other.isSetSuccess()) {
      success = other.success;
    }
  }


  public SendDeviceInfoResult deepCopy() {
    SendDeviceInfoResult apk = new SendDeviceInfoResult(this);
    return apk;
  }

  public void clear() {
    success = null;
  }


  public final boolean isSetSuccess() {
    return success != null;
  }

  public static void checkSuccess() {
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The field is cast to SendDeviceInfoResultField, so passing another TFieldIdEnum fails the
    // cast. Case 1 is the number getSwitchMap gives SUCCESS.
    switch (getSwitchMap()[((SendDeviceInfoResultField) field).ordinal()]) {
    case 1:
      if (value == null) {
        success = null;
      } else {
        success = (String)value;
      }
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch (getSwitchMap()[((SendDeviceInfoResultField) field).ordinal()]) {
    case 1:
      return success;

    }
    // This is reached only if the ordinal maps to something other than 1, which cannot happen
    // while SUCCESS is the only constant in the table.
    throw new IllegalStateException();
  }


  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getSwitchMap()[((SendDeviceInfoResultField) field).ordinal()]) {
    case 1:
      return isSetSuccess();

    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof SendDeviceInfoResult))
      return false;
    SendDeviceInfoResult other = (SendDeviceInfoResult) that;

    // Two results are equal when both leave success unset, or both hold equal strings. One set and
    // one unset are not equal.
    boolean this_present_success = true && this.isSetSuccess();
    boolean that_present_success = true && other.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(other.success))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0. Objects that are equal under equals therefore always share a
    // hash.
    return 0;
  }

  public int compareTo(Object other) {
	SendDeviceInfoResult typedOther = (SendDeviceInfoResult) other;

    int lastComparison = 0;

    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Boolean ordering puts false before true, so a result with success unset sorts before one
    // with it set.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(typedOther.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

	public SendDeviceInfoResultField fieldForId(int fieldId) {
		return SendDeviceInfoResultField.findByThriftId(fieldId);
	}  
  /**
   * The scheme factory registered for the protocol's scheme decodes the fields straight into this
   * instance.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("sendGeterDeviceInfo_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(")");
    return sb.toString();
  }

  public static void validate() {
  }

  static private int[] switchMap;
  
  /**
   * Builds the ordinal-to-case table on first use. Concurrent first calls may each build one, but
   * every copy has the same contents, so the last assignment does no harm.
   */
  static private int[] getSwitchMap() {
	    if (switchMap == null) {
	      int[] map = new int[SendDeviceInfoResultField.values().length];
	      try {
	        map[SendDeviceInfoResultField.SUCCESS.ordinal()] = 1;
	      }
	      catch (NoSuchFieldError localNoSuchFieldError1)
	      {
	      }
	      switchMap = map;
	    }
	    return switchMap;
  }
}
