/*
 * Gives each status of an APK fetch a fixed integer code from 10 to 14, so the status can cross
 * Thrift as a plain int and be turned back into a constant.
 */
package cn.domob.apk.rpc;

import org.apache.thrift.TEnum;

public enum ApkGetStatus
  implements TEnum
{
  APK_Get_Start(10), 
  APK_Get_Geting(11), 
  APK_Get_Finished(12), 
  APK_Get_Failed(13), 
  APK_Get_Stoped(14);

  private final int value;

  public int getValue()
  {
    return this.value;
  }

  /**
   * Works as the reverse of getValue. Any code outside 10 to 14 gives null, so callers must handle
   * an unknown status.
   */
  public static ApkGetStatus findByValue(int value)
  {
    switch (value) {
    case 10:
      return APK_Get_Start;
    case 11:
      return APK_Get_Geting;
    case 12:
      return APK_Get_Finished;
    case 13:
      return APK_Get_Failed;
    case 14:
      return APK_Get_Stoped;
    }
    return null;
  }

  private ApkGetStatus(int value)
  {
    this.value = value;
  }
}
