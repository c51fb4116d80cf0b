/*
 * Stand-in for a WMA TextMessage of the SMS network (not served by any registry).
 */
package org.microemu.cldc.sms;

import javax.wireless.messaging.TextMessage;

/**
 * A text message: one made for sending, a copy kept in the outbox, or one received (whose sender
 * is unknown, so its address is {@code null}).
 */
final class SmsTextMessage implements TextMessage {

  private final String address;

  private String text;

  SmsTextMessage(String address, String text) {
    this.address = address;
    this.text = text;
  }

  public String getAddress() {
    return address;
  }

  public String getPayloadText() {
    return text;
  }

  public void setPayloadText(String data) {
    text = data;
  }

  public String toString() {
    return address + ": " + text;
  }
}
