package app.leave.list

// Supplies the page count of the leave list pager.
public class TabCountProvider : Function0<Int> {
  /**
   * Matches the two LeaveListTab entries, upcoming and previous.
   */
  public override operator fun invoke(): Int {
    return 2
  }

  public companion object {
    public val instance: TabCountProvider = TabCountProvider()
  }
}
