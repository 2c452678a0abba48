/*
 * Holds the boolean reply of the senderSendUrgentData call as a Thrift struct. A one-bit BitSet
 * records whether success was assigned, because a primitive false can't show whether it was set.
 * read and write look up a scheme factory by the protocol's scheme class and delegate to either
 * the field-tagged standard scheme or the bitmask tuple scheme. The static block registers both
 * factories and the field metadata when the class loads.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SenderSendUrgentDataResult
  implements Serializable, Cloneable, TBase<SenderSendUrgentDataResult, SenderSendUrgentDataResultField>
{
  /**
   * These descriptors are what the standard scheme writes. Field id 0 and type BOOL must match the
   * checks in its read loop.
   */
  static final TStruct STRUCT_DESC = new TStruct("senderSendUrgentData_result");
  static final TField SUCCESS_FIELD_DESC = new TField("success", TType.BOOL, (short)0);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<SenderSendUrgentDataResultField, FieldMetaData> metaDataMap;
  /**
   * Bit 0 is true once success has been assigned, by a setter or by deserialization.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  public boolean success;

  public SenderSendUrgentDataResult()
  {
  }

  /**
   * Rebuilds this object's own BitSet from the other's bits with clear plus or, so the copy and
   * the source don't share flag state. success is a primitive and is copied by value.
   */
  private SenderSendUrgentDataResult(SenderSendUrgentDataResult other)
  {
    this.__isset_bit_vector.clear();
    this.__isset_bit_vector.or(other.__isset_bit_vector);
    this.success = other.success;
  }

  public SenderSendUrgentDataResult deepCopy()
  {
    return new SenderSendUrgentDataResult(this);
  }

  /**
   * Resets both the flag and the value, so afterwards the object looks freshly constructed.
   */
  public void clear()
  {
    setSuccessIsSet(false);
    this.success = false;
  }

  public final boolean isSetSuccess() {
    return this.__isset_bit_vector.get(0);
  }

  public final void setSuccessIsSet(boolean value) {
    this.__isset_bit_vector.set(0, value);
  }

  /**
   * A null value only clears the flag and leaves the old success value in place. A non-null value
   * must be a Boolean, or the cast throws ClassCastException.
   */
  public void setFieldValue(SenderSendUrgentDataResultField field, Object value)
  {
    switch (field) {
    case SUCCESS:
      if (value == null) {
        this.__isset_bit_vector.clear(0);
      } else {
        this.success = ((Boolean)value).booleanValue();
        setSuccessIsSet(true);
      }
      break;
    default:
    	break;
    }
  }

  /**
   * Returns the boxed value even when the flag is unset, which gives false for a fresh object.
   */
  public Object getFieldValue(SenderSendUrgentDataResultField field)
  {
    switch (field) {
    case SUCCESS:
      return Boolean.valueOf(this.success);
    default:
      throw new IllegalStateException();
    }
  }

  public boolean isSet(SenderSendUrgentDataResultField field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SUCCESS:
      return isSetSuccess();
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * Only the success value is compared, not the flag, so an unset result equals one explicitly set
   * to false.
   */
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof SenderSendUrgentDataResult)) {
      return this.success == ((SenderSendUrgentDataResult)that).success;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Orders first by class name, then unset before set (Boolean false sorts below true), then by
   * value. For example, an unset result compared with a set one gives -1.
   */
  public int compareTo(SenderSendUrgentDataResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public SenderSendUrgentDataResultField fieldForId(int fieldId)
  {
    return SenderSendUrgentDataResultField.findByThriftId(fieldId);
  }

  /**
   * If the protocol reports a scheme class that has no registered factory, the lookup returns null
   * and this throws NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("senderSendUrgentData_result(");

    sb.append("success:");
    sb.append(this.success);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to check, because the only field has DEFAULT requirement and so never has to be
   * present.
   */
  public static void validate()
  {
  }

  static
  {
    // The keys must be the scheme classes that protocols report from getScheme(), because read and
    // write look up factories by that class.
    schemeFactories.put(StandardScheme.class, new SenderSendUrgentDataResultStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new SenderSendUrgentDataResultTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(SenderSendUrgentDataResultField.class);
    tmpMap.put(SenderSendUrgentDataResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));

    // Wrapped as unmodifiable before it is published, and registered globally so Thrift's metadata
    // lookups for this class find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SenderSendUrgentDataResult.class, metaDataMap);
  }
}
