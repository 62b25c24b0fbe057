/*
 * Renders pages by taking a view name (rid) from the request or the DEFAULT_VIEW init parameter,
 * letting the subclass adjust it, rejecting names that climb out of the view base, running any
 * matching binding handler, and forwarding. Normal requests go to MAIN_FORWARD_PATH with the
 * chosen JSP in the viewPage attribute; ajax=true requests go straight to that JSP. POST is
 * handled the same as GET.
 */
package com.quavoto.commons.servlet;

import com.quavoto.commons.servlet.handler.BindingHandler;
import com.quavoto.commons.servlet.handler.BindingHandlerEvent;
import com.quavoto.commons.servlet.handler.HandlerStoreException;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ViewDispatcher extends BaseDispatcher {

    protected abstract void handleDefault(HttpServletRequest req, HttpServletResponse resp) throws ServletException;

	private String mainForwardPath=null;
	private String viewBasePath=null;
	/**
	 * Per-thread because one servlet instance serves concurrent requests; it carries the rid from
	 * doGet through handleDefault, which may replace it via changeRequestID.
	 */
	private final ThreadLocal<String> rid=new ThreadLocal<String>();
	
	protected void changeRequestID(String rid){
		this.rid.set(rid);
	}

    public void init() throws ServletException {
		super.init();
   		mainForwardPath=getInitParameter("MAIN_FORWARD_PATH");
		if( mainForwardPath==null){
			throw new ServletException("MAIN_FORWARD_PATH is undefined.");
		}
		
        viewBasePath=getInitParameter("VIEW_BASE_PATH");
		if( viewBasePath==null){
			throw new ServletException("VIEW_BASE_PATH is undefined.");
		}

    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
		String rid=req.getParameter("rid");
		if(rid==null){
			rid=getInitParameter("DEFAULT_VIEW");
		}
		this.rid.set(rid);

        handleDefault(req, resp);
		rid=this.rid.get();

		// Checked after handleDefault so a replaced rid is validated too; a/../b or ..\x is
		// refused while a/b passes.
		if(!staysInViewBase(rid)){
			throw new ServletException("'rid' is invalid.");
		}
	
		String viewPage=new StringBuffer(viewBasePath).append("/").append(rid).append(".jsp").toString();
		
        req.setAttribute("rid", rid);
		req.setAttribute("viewPage",viewPage);
		BindingHandler handler=null;
		if( rid!=null){
			try{
				handler=handlers.getBindingHandler(rid);
			}catch(HandlerStoreException hse){
				throw new ServletException(hse);
			}
		}

		if( handler!=null){
			handler.init(getServletContext());
			BindingHandlerEvent event = new BindingHandlerEvent(this,req,resp);
			handler.handle(event);
		}
	
		String forwardPath=mainForwardPath;
		// parseBoolean accepts true in any letter case; a missing parameter means false.
		boolean isAjax=Boolean.parseBoolean(req.getParameter("ajax"));

		if(isAjax)
			forwardPath=viewPage;

		RequestDispatcher rd=context.getRequestDispatcher(forwardPath);
		
		rd.forward(req,resp);

    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
		
		doGet(req,resp);
    }

	private static boolean staysInViewBase(String name){
		if(name==null){
			return true;
		}
		for(String segment : name.split("[/\\\\]")){
			if(segment.equals("..")){
				return false;
			}
		}
		return true;
	}
}
