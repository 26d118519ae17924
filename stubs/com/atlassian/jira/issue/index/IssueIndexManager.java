// Host stand-in: the issue index, a Lucene index in memory with one document an issue.
package com.atlassian.jira.issue.index;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.ByteBuffersDirectory;

public class IssueIndexManager {
    private final IndexWriter writer;

    public IssueIndexManager() throws IOException {
        writer = new IndexWriter(new ByteBuffersDirectory(), new IndexWriterConfig());
    }

    public void reIndex(Issue issue) {
        Document document = new Document();
        document.add(new StringField(IssueIndexFields.ID, String.valueOf(issue.getId()), Field.Store.YES));
        document.add(new StringField(IssueIndexFields.KEY, issue.getKey(), Field.Store.YES));
        if (issue.getParentId() != null) {
            document.add(new StringField(IssueIndexFields.PARENT_ID, String.valueOf(issue.getParentId()), Field.Store.YES));
        }
        if (issue.getResolutionId() != null) {
            document.add(new StringField(IssueIndexFields.RESOLUTION, issue.getResolutionId(), Field.Store.YES));
        }
        // Estimates and time spent are stored but not indexed, so hits can return them but queries
        // cannot match them; Jira also indexes them for search.
        document.add(new StoredField(IssueIndexFields.ORIGINAL_ESTIMATE, issue.getOriginalEstimate()));
        document.add(new StoredField(IssueIndexFields.REMAINING_ESTIMATE, issue.getEstimate()));
        document.add(new StoredField(IssueIndexFields.TIME_SPENT, issue.getTimeSpent()));
        issue.getCustomFieldValues().forEach((id, values) -> values.forEach(value ->
                document.add(new StringField(IssueIndexFields.CUSTOM_FIELD_PREFIX + id, value, Field.Store.YES))));
        try {
            writer.updateDocument(idTerm(issue), document);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns nothing, where Jira's reIndexAll returns the time taken.
     */
    public void reIndexAll() {
        ComponentAccessor.getIssueService().getIssues().forEach(this::reIndex);
    }

    public void deIndex(Issue issue) {
        try {
            writer.deleteDocuments(idTerm(issue));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public IndexSearcher getIssueSearcher() throws IOException {
        return new IndexSearcher(DirectoryReader.open(writer));
    }

    private static Term idTerm(Issue issue) {
        return new Term(IssueIndexFields.ID, String.valueOf(issue.getId()));
    }
}
