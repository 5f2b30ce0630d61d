/*
 * Builds the sample task that the REST documentation shows as the request entity for schedule
 * operations. The task is an interval schedule that runs every 30 minutes, starting now and ending
 * 25 years later. Its transformation request is created through the injected connection and then
 * given extra published parameters, a failure notification topic and a tag directive. parameters
 * returns the same category and name values that createEntity sets on the task.
 */
package COM.elrolix.webservices.fmerest.v3.resources.schedules.examples;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.ITask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.MutableTask;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.ws.rs.core.Context;

public class SchedulingExampler extends AbstractRequestEntityExampleGenerator
{

    /**
     * Injected by JAX-RS. createEntity uses it to build the request, so it must be set before that
     * method runs.
     */
    @Context private CoreConnection conn;
    
    /**
     * {@inheritDoc}
     */
    @Override protected Object createEntity( Class<?> cResourceClass, Method mOperationMethod, Class<?> cDataType ) throws FMEServerException
    {
        MutableTask task = new MutableTask();
        Date currDate = new Date( );
        task.setBegin( FormattedDate.formatDateOutput( currDate ));
        Calendar calendar = Calendar.getInstance( );
        // The end time is the current moment moved forward 25 years, so a task built in year N
        // ends at the same time of day in year N+25.
        calendar.add( Calendar.YEAR, 25 );
        task.setEnd( FormattedDate.formatDateOutput( calendar.getTime( )));
        task.setName( "Bar" );
        task.setCategory( "Foo" );
        
        task.setRecurrence( ITask.RecurrenceType.interval );
        task.setDescription( "This is a test task created by the REST API documentation" );
        task.setWorkspace( "austinDownload.fmw" );
        task.setRepository( "Samples" );
        // Together with the MINUTE unit set below, this gives a run every 30 minutes.
        task.setInterval( 30 );
        task.setSkipUntilJobComplete( false );
        task.setUnit( IFMEDateIntervalTrigger.IntervalUnit.MINUTE );
        
        // Uses the repository and workspace already set on the task, so those setters must run
        // first. The connection looks up the workspace object to pair with the new request.
        task.setRequest( Request.create( conn.createTransformationRequest( "SERVER_SCHEDULER", task.getRepository(), task.getWorkspace() ), conn.getRepository( task.getRepository() ).getWorkspace( task.getWorkspace() ) ) );
        Request req = task.getRequest();
	req.addPublishedParameter( "THEMES", "airports cenart" );
	req.addPublishedParameter( "FORMAT_GENERIC", "PDF2D" );
	req.addPublishedParameter( "MAXX", "-50" );
	req.addPublishedParameter( "MINX", "-150" );
	req.addPublishedParameter( "MAXY", "100" );
	req.addPublishedParameter( "MINY", "0" );
        // Failure notifications go to the single SAMPLE_TOPIC topic.
        req.getNMDirectives().setFailureTopics( Collections.singletonList("SAMPLE_TOPIC") );
        req.getTMDirectives().setTag("linux");

        return task;
    }

    /**
     * Each pair is a parameter name and a sample value that matches the task built above.
     */
    public String[][] parameters( Class<?> cResourceClass, Method mOperationMethod )
    {
        return new String[][]{
            { "category", "Foo" },
            { "name", "Bar" }   
        };
    }
    
}
