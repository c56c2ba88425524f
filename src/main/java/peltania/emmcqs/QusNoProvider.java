/*
 * Holds a question number and its statement as two strings, given to the constructor and open to
 * change through the setters.
 */
package peltania.emmcqs;

public class QusNoProvider {

    private String q_no;
    private String q_statment;

    public QusNoProvider(String no,String statment){
        setQ_no(no);
        setQ_statment(statment);



    }

    public String getQ_no() {
        return q_no;
    }

    public void setQ_no(String q_no) {
        this.q_no = q_no;
    }

    public String getQ_statment() {
        return q_statment;
    }

    public void setQ_statment(String q_statment) {
        this.q_statment = q_statment;
    }
}
