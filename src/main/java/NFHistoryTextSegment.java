/**
 * One segment of an NFHistoryText history: its text and the user data attached to it.
 */
class NFHistoryTextSegment {
  Object userData;
  String text;

  NFHistoryTextSegment(Object userData, String text) {
    this.userData = userData;
    this.text = text;
  }
}
