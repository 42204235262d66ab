package cdata.jdbc.docusign;

import java.util.List;

/**
 * View names from listViews are the keys getView accepts; neither method declares checked
 * exceptions.
 */
public interface IUserDefinedViewsStore {
	/*
     * Returns the names of the user-defined views defined at run-time by the connector.
     */
    public List<String> listViews();

    /*
     * Return the view definition of the name @viewName.
     */
    public String getView(String viewName);
}
