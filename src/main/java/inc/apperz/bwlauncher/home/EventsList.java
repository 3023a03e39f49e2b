/*
 * Holds one event's title, date and end date as text for EventsAdapter. The fields are public, so
 * the getters and setters are only one of two ways to reach the same values.
 */
package inc.apperz.bwlauncher.home;

public class EventsList {

    public String getEvnt_title() {
        return evnt_title;
    }

    public void setEvnt_title(String evnt_title) {
        this.evnt_title = evnt_title;
    }

    public String getEvnt_date() {
        return evnt_date;
    }

    public void setEvnt_date(String evnt_date) {
        this.evnt_date = evnt_date;
    }

    public String getevnt_endDt() {
        return evnt_endDt;
    }

    public void setevnt_endDt(String endDt) {
        this.evnt_endDt = endDt;
    }

    public String evnt_title;
    public String evnt_date;
    public String evnt_endDt;

}
