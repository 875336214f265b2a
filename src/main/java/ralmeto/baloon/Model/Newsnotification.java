/*
 * Holds one news item's link and text content as two strings, set and read through getter and
 * setter pairs with no checks.
 */
package ralmeto.baloon.Model;

public class Newsnotification {
     private  String newslink;
    private  String textcontent;

    public String getLink()
    {
        return newslink;
    }
    public void setLink(String value)
    {
        newslink=value;
    }

    public  String getContenttext()
    {
        return  textcontent;
    }

    public  void setContenttext(String new_val)
    {
        textcontent=new_val;
    }

}
