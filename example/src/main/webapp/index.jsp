<% response.sendRedirect("view"); %>
